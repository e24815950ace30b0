/*
 * Pairs a weekday label with that day's step count for display.
 */
package com.belrebex.pedometer.model;

public class WeekData {
    public String weekName;
    public int stepCount;

}
