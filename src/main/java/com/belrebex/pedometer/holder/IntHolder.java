/*
 * Holds a single public mutable int counter that starts at zero.
 */
package com.belrebex.pedometer.holder;

public class IntHolder {
    public int count;
}
