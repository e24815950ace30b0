/*
 * Describes one row of a step list: whether it is the user's own entry, plus name, steps, rank,
 * uid and praise state.
 */
package com.belrebex.pedometer.model;

public class PedometerItem {

    public static final int TYPE_ME = 0;
    public static final int TYPE_OTHER = 1;

    public int type;
    public String name;
    public int stepCount;
    public int rank;
    public String uid;
    public boolean isPraise;
    public int praiseNumber;

}
