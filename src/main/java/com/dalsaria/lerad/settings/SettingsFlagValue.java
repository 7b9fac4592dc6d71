/*
 * Setting value pairing a boolean flag with an int value; the no-arg constructor leaves false and
 * 0, and the two-argument constructor takes the flag first.
 */
package com.dalsaria.lerad.settings;

public class SettingsFlagValue extends SettingsValue {

    private int value;
    private boolean flag;

    public SettingsFlagValue(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }

    public SettingsFlagValue() {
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
}
