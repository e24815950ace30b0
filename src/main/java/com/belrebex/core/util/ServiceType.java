/*
 * Lists client types, each tied to a fixed integer code that getValue returns.
 */
package com.belrebex.core.util;

/**
 * 客户端类型标识
 */
public enum ServiceType {
    YOUBAN(0),

    CAIYUN(1014),

    SHYQX(5),

    /**
     * 湖南
     */
    HUNAN(6);

    private int value;

    ServiceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
