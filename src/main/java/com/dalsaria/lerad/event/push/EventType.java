/*
 * Maps integer codes to push event kinds, with UNKNOWN as the fallback.
 */
package com.dalsaria.lerad.event.push;

public enum EventType {

    MESSAGE(0),///< 消息
    DIALOG(1),///< 弹窗
    SIGNAL_REFRESH(2),///< 信号台刷新
    APP_CONTROL(3),///< APP控制
    UNKNOWN(-1);

    int code;

    EventType(int code) {
        this.code = code;
    }

    /**
     * Linear search over values(); any code without a match, such as 7, yields UNKNOWN rather than
     * null.
     */
    public static EventType fromCode(int i) {
        for (EventType value : values()) {
            if (value.code == i) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
