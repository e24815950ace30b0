/*
 * Models one seven-day week for the workbench calendar, anchored on a start calendar that
 * previousWeek, nextWeek and navigateToTime move in place. Each move is followed by init, which
 * recomputes the start and end millis, year, week number and seven day labels from that anchor,
 * and marks the day matching today. init must run before any per-day getter, since those throw
 * until the day array exists. The title uses today's calendar when the shown week contains today,
 * otherwise the start calendar.
 */
package com.belrebex.qoffice.biz.workbench.model;

import com.belrebex.component.util.date.DateUtils;

import java.security.InvalidParameterException;
import java.util.Calendar;

public class WorkbenchWeek {

    private long startTime;

    /**
     * Start plus six days at the same time of day, so it falls on the last day of the week but not
     * at its end.
     */
    private long endTime;

    private WeekDay mWeekDays[];

    /**
     * Set by init only when a day of the week is today and never cleared on leaving that week, so
     * it is read only while isCurrentWeek holds.
     */
    private Calendar mTodayCalendar;

    /**
     * The anchor every navigation method moves; all derived fields are rebuilt from it.
     */
    private Calendar mStartCalendar;

    private int weekOfYear;

    private int year;

    private boolean isCurrentWeek;

    /**
     * -1 means today is not in the shown week; init sets it but never clears it, so the navigation
     * methods reset it before calling init.
     */
    private int todayPosition = -1;

    /**
     * -1 until navigateToTime runs; afterwards the target's 0-based day within the week.
     */
    private int navigatePosition = -1;

    /**
     * Index i labels the i-th day counted from the start calendar.
     */
    private static final String sWeeks[] = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};


    public void init() {
        // Only the first call takes the week start from DateUtils; later calls keep the anchor as
        // moved by navigation.
        if (mStartCalendar == null) {
            mStartCalendar = DateUtils.getWeekStartCalendar();
        }
        this.year = mStartCalendar.get(Calendar.YEAR);
        this.startTime = mStartCalendar.getTimeInMillis();

        // Cloned so adding six days does not move the anchor.
        Calendar endCalendar = (Calendar) mStartCalendar.clone();
        endCalendar.add(Calendar.DAY_OF_MONTH, 6);
        this.endTime = endCalendar.getTimeInMillis();

        this.weekOfYear = getWeekOfYear(mStartCalendar);
        // Reset before the loop so a week without today reports false.
        this.isCurrentWeek = false;


        Calendar calendar = (Calendar) mStartCalendar.clone();
        mWeekDays = new WeekDay[7];

        for (int i = 0; i < 7; i++) {
            // Calendar.MONTH is 0-based, hence the +1: the 5th of March gives "3/5".
            String date = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
            mWeekDays[i] = new WeekDay(date, sWeeks[i]);

            if (DateUtils.isToday(calendar)) {
                mWeekDays[i].setToday(true);
                this.isCurrentWeek = true;
                this.todayPosition = i;
                this.mTodayCalendar = (Calendar) calendar.clone();
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void previousWeek() {
        mStartCalendar.add(Calendar.DAY_OF_MONTH, -7);
        this.todayPosition = -1;
        init();
    }

    public void nextWeek() {
        mStartCalendar.add(Calendar.DAY_OF_MONTH, 7);
        this.todayPosition = -1;
        init();
    }

    public void navigateToTime(long targetTime) {
        Calendar tem = DateUtils.getCalendar();
        tem.setTimeInMillis(targetTime);

        // Shifts by the number of whole weeks between the shown week's start and the start of the
        // target's week.
        Calendar targetStart = (Calendar) mStartCalendar.clone();
        // Keeps the anchor's time of day, takes the target's date, then steps back to that week's
        // Monday using getWeekDay's numbering.
        targetStart.set(tem.get(Calendar.YEAR), tem.get(Calendar.MONTH), tem.get(Calendar.DATE));
        targetStart.add(Calendar.DAY_OF_MONTH, -getWeekDay(tem));
        // Rounding to whole days absorbs a one-hour daylight-saving gap; e.g. anchor Monday the
        // 4th, target Wednesday the 20th: targetStart is Monday the 18th, days 14, offset 2.
        long days = Math.round((targetStart.getTimeInMillis() - mStartCalendar.getTimeInMillis()) / 86400000.0);
        int offset = (int) (days / 7);
        // If the target already lies in the shown week nothing is rebuilt, but navigatePosition is
        // still updated.
        if (offset != 0) {
            mStartCalendar.add(Calendar.DAY_OF_MONTH, offset * 7);
            this.todayPosition = -1;
            init();
        }

        navigatePosition = getWeekDay(tem);
    }

    public String getTitleDesc() {
        long time = getWeekTitleTime();
        return DateUtils.formatTitle(time);
    }

    public Calendar getTitleCalendar() {
        if (isCurrentWeek) {
            return mTodayCalendar;
        } else {
            return mStartCalendar;
        }
    }

    private long getWeekTitleTime() {
        Calendar calendar = getTitleCalendar();
        return calendar.getTimeInMillis();
    }

    // 0 = Monday ... 6 = Sunday
    private int getWeekDay(Calendar calendar) {
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so subtracting 2 gives Monday=0 and Sunday's -1
        // wraps to 6.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        day = day - 2;
        day = (day == -1) ? 6 : day;
        return day;
    }

    /**
     * Counts Monday-started weeks: the days before the year's first Monday are subtracted from the
     * day of year, then the rest is divided by 7 rounding up. If 1 January is a Wednesday (weekday
     * 2), 5 days are removed, so Monday 6 January (day 6) gives week 1 and Monday 13 January gives
     * 8, week 2.
     */
    private int getWeekOfYear(Calendar calendar) {
        // Cloned so moving to 1 January leaves the caller's calendar untouched.
        Calendar calendar1 = (Calendar) calendar.clone();
        int day = calendar1.get(Calendar.DAY_OF_YEAR);
        calendar1.set(Calendar.MONTH, 0);
        calendar1.set(Calendar.DATE, 1);
        int fDayOfWeek = getWeekDay(calendar1);
        fDayOfWeek = (fDayOfWeek != 0) ? 7 - fDayOfWeek : 0;
        day = day - fDayOfWeek;
        int week = (day % 7 == 0) ? day / 7 : day / 7 + 1;
        return week;
    }

    /**
     * Returns a copy so callers cannot shift the anchor except through the navigation methods.
     */
    public Calendar getStartCalendar() {
        return (Calendar) mStartCalendar.clone();
    }

    public String getDate(int position) {
        WeekDay weekDay = getWeekDay(position);
        return weekDay.getDate();
    }

    public String getWeek(int position) {
        WeekDay weekDay = getWeekDay(position);
        return weekDay.getWeek();
    }

    public boolean isToday(int position) {
        WeekDay weekDay = getWeekDay(position);
        return weekDay.isToday();
    }

    /**
     * Shared guard for the per-position getters: positions outside 0 to 6 throw
     * InvalidParameterException, and any call before init throws RuntimeException.
     */
    private WeekDay getWeekDay(int position) {
        if (position < 0 || position > 6) {
            throw new InvalidParameterException("position must 0 to 6");
        }
        if (mWeekDays == null) {
            throw new RuntimeException("please first invoke init method");
        }
        return mWeekDays[position];
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * This and the other setters only overwrite the stored value; the next init recomputes them
     * all from the anchor.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public WeekDay[] getWeekDays() {
        return mWeekDays;
    }

    public void setWeekDays(WeekDay[] weekDays) {
        this.mWeekDays = weekDays;
    }

    public int getWeekOfYear() {
        return weekOfYear;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isCurrentWeek() {
        return isCurrentWeek;
    }

    public void setCurrentWeek(boolean isCurrentWeek) {
        this.isCurrentWeek = isCurrentWeek;
    }

    public void setTodayPosition(int todayPosition) {
        this.todayPosition = todayPosition;
    }

    public int getTodayPosition() {
        return todayPosition;
    }

    public int getNavigatePosition() {
        return navigatePosition;
    }

    public void setNavigatePosition(int navigatePosition) {
        this.navigatePosition = navigatePosition;
    }

    /**
     * Inner class holding one day's month/day label, weekday label and today flag; init creates
     * seven per week.
     */
    class WeekDay {

        private String date;

        private String week;

        private boolean isToday;

        public WeekDay(String date, String week) {
            super();
            this.date = date;
            this.week = week;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean isToday) {
            this.isToday = isToday;
        }
    }
}
