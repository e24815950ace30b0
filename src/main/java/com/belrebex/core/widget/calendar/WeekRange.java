/*
 * Captures seven consecutive days from the given calendar's date: their day-of-month numbers, the
 * starting year, month and weekday, whether the week runs into another month, and its start and
 * end times. The constructor advances the passed calendar and leaves it at the start day at
 * 00:00:00.000.
 */
package com.belrebex.core.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekRange extends CalendarRange {
    public int year,month;
    public int startDay;
    public int startWeekday;
    public int endMonth;
    public List<Integer> dates = new ArrayList<Integer>(7);
    public boolean crossesMonth;

    public WeekRange(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 0 for Sunday through 6 for Saturday.
        startWeekday = calendar.get(Calendar.DAY_OF_WEEK)-1;

        dates.add(startDay);
        if (startDay == 1) {
            endMonth = month;
        }
        // add() rolls over month ends, e.g. a start of January 29 yields 29, 30, 31, 1, 2, 3, 4.
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            dates.add(date);
        }

        // This local shadows the field, so the field is written through this.endMonth.
        int endMonth = calendar.get(Calendar.MONTH);

        // endMonth is assigned above only for a week starting on day 1, and here only when the
        // week crosses into another month, e.g. 1 for the January 29 example.
        if (endMonth != month) {
            crossesMonth = true;
            this.endMonth = endMonth;
        } else {
            crossesMonth = false;
        }
        // End time is the seventh day at 23:59:59.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        endMillis = calendar.getTimeInMillis();
        calendar.set(year, month, startDay, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startMillis = calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        String days = "";
        for (int i = 0; i < dates.size(); i++) {
            // Every number, the last included, is followed by a tab inside the brackets.
            days += dates.get(i) + "\t";
        }
        days = "[" + days + "]";
        return days;
    }
}
