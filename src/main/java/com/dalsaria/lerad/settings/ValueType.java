/*
 * Codes 0 to 4 for the kinds of value a setting change carries, with UNKNOW (-1) as the fallback.
 */
package com.dalsaria.lerad.settings;

public enum ValueType {

    SINGLE(0),///< 单值
    TRAPEZOIDAL(1),///< 梯形
    NULL(2),///< 空值
    STEPLESSROOM(3),///< 无级调速
    SWITCH(4),///< 开关
    UNKNOW(-1);// 未知

    int code;

    ValueType(int code) {
        this.code = code;
    }

    /**
     * Linear lookup; an unmatched code such as 5 returns UNKNOW, never null.
     */
    public static ValueType fromCode(int i) {
        for (ValueType val : values()) {
            if (i == val.code) {
                return val;
            }
        }
        return UNKNOW;
    }

    public int getCode() {
        return code;
    }
}
