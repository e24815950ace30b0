package com.belrebex.core.widget.calendar;

/** A span of the calendar (a week or a month) from startMillis to endMillis, both inclusive. */
public abstract class CalendarRange {
    public long startMillis;
    public long endMillis;
}
