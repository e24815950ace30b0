/*
 * Wraps a single boolean that is set once at construction and read through getFlag.
 */
package com.belrebex.pedometer.holder;

public class BooleanHolder {
    private boolean flag = false;
    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
