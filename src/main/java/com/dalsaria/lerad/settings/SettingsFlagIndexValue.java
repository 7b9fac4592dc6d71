/*
 * Setting value made of a boolean flag, an index and an int value; the no-arg constructor leaves
 * them false, 0 and 0.
 */
package com.dalsaria.lerad.settings;

public class SettingsFlagIndexValue extends SettingsValue {

    private int value;
    private boolean flag;
    private int index;

    /**
     * Arguments come in flag, index, value order, which differs from the field declaration order.
     */
    public SettingsFlagIndexValue(boolean flag, int index, int value) {
        this.flag = flag;
        this.index = index;
        this.value = value;
    }

    public SettingsFlagIndexValue() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
