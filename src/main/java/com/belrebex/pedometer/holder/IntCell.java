package com.belrebex.pedometer.holder;

/**
 * Read-only int wrapper; the value is set once in the constructor.
 */
public class IntCell {
    private int value;
    public IntCell(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
