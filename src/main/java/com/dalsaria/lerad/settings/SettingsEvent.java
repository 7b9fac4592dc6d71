/*
 * Event describing one changed setting: its name, source platform, timestamp, an optional extra
 * object and a SettingsValue subclass carrying the new value. valueType holds an integer code that
 * ValueType.fromCode can decode, and getValueTypeOr lets callers pick a fallback when no code was
 * set.
 */
package com.dalsaria.lerad.settings;

import com.dalsaria.lerad.event.SignalEvent;

public class SettingsEvent extends SignalEvent {

    private String platform;
    private Long timeMillSec;// 时间戳
    private String name;// 修改的项目名称
    private SettingsValue settingsValue;
    private Object object;// 额外信息
    /**
     * @see  ValueType
     */
    private Integer valueType;//修改的项目的值的类型

    /**
     * Returns the stored code, or optInt when unset; for example getValueTypeOr(-1) on an event
     * without a type gives -1, which ValueType.fromCode turns into UNKNOW.
     */
    public Integer getValueTypeOr(int optInt) {
        return (null != valueType) ? valueType : optInt;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Long getTimeMillSec() {
        return timeMillSec;
    }

    public void setTimeMillSec(Long timeMillSec) {
        this.timeMillSec = timeMillSec;
    }

    public SettingsValue getSettingsValue() {
        return settingsValue;
    }

    public void setSettingsValue(SettingsValue settingsValue) {
        this.settingsValue = settingsValue;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "SettingsEvent{" + "platform='" + platform + '\'' + ", timeMillSec=" + timeMillSec + ", name='" + name + '\'' + ", settingsValue=" + settingsValue + ", object=" + object + ", valueType=" + valueType + '}';
    }
}
