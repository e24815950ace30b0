/*
 * Shared boxed Short constants for the values zero through three.
 */
package com.belrebex.component.util;

/**
 * 各类短码
 */
public class ShortCodes {

    public static final Short ZERO    = (short) 0;
    public static final Short ONE     = (short) 1;
    public static final Short TWO     = (short) 2;
    public static final Short THREE   = (short) 3;

}
