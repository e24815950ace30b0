/*
 * Computes the span of a month and of the Sunday-first week grid that displays it: the month's
 * start and end times, the weekday of its first day, how many week rows it occupies, and the start
 * of the first and end of the last grid week. All values are fixed in the constructor.
 */
package com.belrebex.core.widget.calendar;

import com.belrebex.component.util.date.DateUtils;

import java.util.Calendar;

public class MonthRange extends CalendarRange {
    public int year, month;
    public int firstWeekday;
    public int dayCount;
    public int weekCount;
    public long lastWeekEndMillis;
    public long firstWeekStartMillis;

    public MonthRange(int year, int month) {
        this.year = year;
        this.month = month;
        Calendar calendar = DateUtils.now();
        calendar.set(year, month, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        startMillis = calendar.getTimeInMillis();
        // 0 for Sunday through 6 for Saturday.
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) -1;

        //计算该月占用周数
        calendar.set(year, month, dayCount, 23, 59, 59);
        endMillis = calendar.getTimeInMillis();
        int weekCount = dayCount / 7;
        // Four weeks only for a 28-day month starting Sunday; six when it spills past five rows,
        // e.g. a 31-day month starting Friday (31 / 7 = 4, plus 2); otherwise five.
        if (firstWeekday == 0 && dayCount == 28) {
            this.weekCount = weekCount;
        } else if ((firstWeekday == 6 && dayCount >= 30) || (firstWeekday == 5 && dayCount == 31)) {
            this.weekCount = weekCount + 2;
        } else {
            this.weekCount = weekCount + 1;
        }
        // dayCount now holds the grid's cell count, e.g. 42 for six weeks, not the days in the
        // month.
        this.dayCount = 7*this.weekCount;

        //获取该月最后一周结束日期的millis
        calendar.add(Calendar.DAY_OF_MONTH, 6 - (calendar.get(Calendar.DAY_OF_WEEK) - 1));
        lastWeekEndMillis = calendar.getTimeInMillis();

        // 获取到第一周开始日期的millis
        calendar.setTimeInMillis(startMillis);
        // Moves back from the 1st to the Sunday that begins its week.
        calendar.add(Calendar.DAY_OF_MONTH, firstWeekday * -1);
        firstWeekStartMillis = calendar.getTimeInMillis();
    }
}
