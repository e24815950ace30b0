package com.belrebex.pedometer.holder;

/**
 * Read-only int wrapper; the value is set once in the constructor.
 */
public class IntSlot {
    private int value;
    public IntSlot(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
