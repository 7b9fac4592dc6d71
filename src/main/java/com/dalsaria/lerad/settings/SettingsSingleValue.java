/*
 * Setting value holding one int; the no-arg constructor leaves it 0, and toString prints it as
 * SettingsSingleValue{value=n}.
 */
package com.dalsaria.lerad.settings;

public class SettingsSingleValue extends SettingsValue {

    private int value;

    public SettingsSingleValue(int value) {
        this.value = value;
    }

    public SettingsSingleValue() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SettingsSingleValue{" + "value=" + value + '}';
    }
}
