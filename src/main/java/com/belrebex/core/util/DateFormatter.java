/*
 * Turns millisecond timestamps into display strings: zero-padded clock times, month and day
 * labels, weekday names, and relative labels such as today, tomorrow or yesterday. Most methods
 * read a Calendar from DateUtils.getCalendar() and take text from the app resources through
 * AppContext, so AppContext must be set up before they are called. formatSmartTime,
 * formatDateWithWeekTime and formatShortDateTime measure against System.currentTimeMillis(). They
 * take the first matching case in the order same day, yesterday, within a week (first two only),
 * older. isBeforeLoginTime and isPast measure against the server time held by LoginDataManager
 * instead. The last few public methods only delegate, returning their target's result.
 */
package com.belrebex.core.util;

import android.content.res.Resources;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化工具类
 */
public class DateFormatter {

    /**
     * 判断给定时间是否早于 getServerTime() 返回的时间
     *
     * @param time 时间戳
     * @return true 表示该时间更早
     */
    public static final boolean isBeforeLoginTime(Long time) {
        // The comparison is strict, so a time equal to the server time does not count as earlier;
        // a null time throws NullPointerException when it is unboxed.
        return time < LoginDataManager.getInstance().getServerTime();
    }

    /**
     * 获取日期中的「日」（如 "15"）
     *
     * @param time 时间戳（毫秒）
     * @return 日期字符串
     */
    public static String getDayOfMonth(long time) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(time);
        // The day is not padded: the 5th gives "5", not "05".
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获取月份标签（如 "3月"）
     *
     * @param time 时间戳（毫秒）
     * @return 如 "3月"
     */
    public static String getMonthLabel(long time) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTime(new Date(time));
        // Calendar.MONTH counts from 0, hence the + 1: a March timestamp gives 2 + 1 = 3, followed
        // by the month resource string.
        return (calendar.get(Calendar.MONTH) + 1) + AppContext.getInstance().getResources().getString(R.string.month);
    }

    /**
     * 智能时间格式化：同日显示 HH:mm，昨天显示「昨天」，近一周显示星期，否则显示 MM/dd 或 yyyy/MM/dd
     *
     * @param time 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatSmartTime(long time) {
        // serverTime holds the device clock reading, so "today" here follows the phone's time, not
        // the server time kept by LoginDataManager.
        long serverTime = System.currentTimeMillis();
        Calendar currentTime = DateUtils.getCalendar();
        currentTime.setTimeInMillis(serverTime);
        int currentYear = currentTime.get(Calendar.YEAR);
        int currentMonth = currentTime.get(Calendar.MONTH) + 1;
        int currentDay = currentTime.get(Calendar.DAY_OF_MONTH);

        Calendar targetTime = DateUtils.getCalendar();
        targetTime.setTimeInMillis(time);
        int year = targetTime.get(Calendar.YEAR);
        int month = targetTime.get(Calendar.MONTH) + 1;
        int day = targetTime.get(Calendar.DAY_OF_MONTH);

        int hour = targetTime.get(Calendar.HOUR_OF_DAY);
        // Pads single-digit values with a leading zero: hour 9 gives "09" and hour 14 stays "14";
        // minutes are padded the same way.
        String hourStr = (hour >= 10) ? String.valueOf(hour) : "0" + hour;
        int minute = targetTime.get(Calendar.MINUTE);
        String minuteStr = (minute >= 10) ? String.valueOf(minute) : "0" + minute;

        String timeStr;
        // 同日：显示 HH:mm
        if (currentYear == year && currentMonth == month && currentDay == day) {
            timeStr = hourStr + ":" + minuteStr;
        }
        // 昨天：显示「昨天」
        else if (DateUtils.isYesterday(serverTime, year, month - 1, day)) {
            timeStr = AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.yestoday);
        }
        // 近一周：显示星期几
        else if (DateUtils.isWithinWeek(serverTime, year, month - 1, day)) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index - 1 gives 0 to 6 and
            // full_week must hold seven names starting with Sunday.
            int index = targetTime.get(Calendar.DAY_OF_WEEK);
            String[] weeks = AppContext.getInstance().getResources().getStringArray(R.array.full_week);
            timeStr = weeks[index - 1];
        }
        // 更早：显示 MM/dd 或 yyyy/MM/dd
        else {
            String monthStr = (month >= 10) ? String.valueOf(month) : "0" + month;
            String dayStr = (day >= 10) ? String.valueOf(day) : "0" + day;
            // The year is added only when it differs from the current one: the 5th of March of an
            // earlier year gives "year/03/05", while the same day this year gives "03/05".
            if (currentYear != year) {
                timeStr = year + "/" + monthStr + "/" + dayStr;
            } else {
                timeStr = monthStr + "/" + dayStr;
            }
        }

        return timeStr;
    }

    /**
     * 日期时间格式化：同日显示 HH:mm，昨天显示「昨天 HH:mm」，近一周显示「星期 HH:mm」，否则显示日期加时间
     *
     * @param time 时间戳（毫秒）
     * @return 格式化后的日期时间字符串
     */
    public static String formatDateWithWeekTime(long time) {
        // Same steps and branch order as formatSmartTime, except that every label other than the
        // same-day one gets " HH:mm" appended.
        long serverTime = System.currentTimeMillis();
        Calendar currentTime = DateUtils.getCalendar();
        currentTime.setTimeInMillis(serverTime);
        int currentYear = currentTime.get(Calendar.YEAR);
        int currentMonth = currentTime.get(Calendar.MONTH) + 1;
        int currentDay = currentTime.get(Calendar.DAY_OF_MONTH);

        Calendar targetTime = DateUtils.getCalendar();
        targetTime.setTimeInMillis(time);
        int year = targetTime.get(Calendar.YEAR);
        int month = targetTime.get(Calendar.MONTH) + 1;
        int day = targetTime.get(Calendar.DAY_OF_MONTH);

        String temp;

        int hour = targetTime.get(Calendar.HOUR_OF_DAY);
        String hourStr = (hour >= 10) ? String.valueOf(hour) : "0" + hour;
        int minute = targetTime.get(Calendar.MINUTE);
        String minuteStr = (minute >= 10) ? String.valueOf(minute) : "0" + minute;

        // 同日：显示时间
        if (currentYear == year && currentMonth == month && currentDay == day) {
            temp = hourStr + ":" + minuteStr;
        }
        // 昨天：显示「昨天 HH:mm」
        else if (DateUtils.isYesterday(serverTime, year, month - 1, day)) {
            temp = AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.yestoday) + " " + hourStr + ":" + minuteStr;
        }
        // 近一周：显示「星期 HH:mm」
        else if (DateUtils.isWithinWeek(serverTime, year, month - 1, day)) {
            int index = targetTime.get(Calendar.DAY_OF_WEEK);
            String[] weeks = AppContext.getInstance().getResources().getStringArray(R.array.full_week);
            temp = weeks[index - 1] + " " + hourStr + ":" + minuteStr;
        }
        // 更早：显示 MM/dd HH:mm 或 yyyy/MM/dd HH:mm
        else {
            String monthStr = (month >= 10) ? String.valueOf(month) : "0" + month;
            String dayStr = (day >= 10) ? String.valueOf(day) : "0" + day;
            if (currentYear != year) {
                temp = year + "/" + monthStr + "/" + dayStr + " " + hourStr + ":" + minuteStr;
            } else {
                temp = monthStr + "/" + dayStr + " " + hourStr + ":" + minuteStr;
            }
        }

        return temp;
    }

    /**
     * 简短日期时间格式化：同日显示 HH:mm，昨天显示「昨天 HH:mm」，否则显示日期加时间
     *
     * @param time 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatShortDateTime(long time) {
        // Has no within-week case, so anything before yesterday shows the date with the time
        // instead of a weekday.
        long serverTime = System.currentTimeMillis();
        Calendar currentTime = DateUtils.getCalendar();
        currentTime.setTimeInMillis(serverTime);
        int currentYear = currentTime.get(Calendar.YEAR);
        int currentMonth = currentTime.get(Calendar.MONTH) + 1;
        int currentDay = currentTime.get(Calendar.DAY_OF_MONTH);

        Calendar targetTime = DateUtils.getCalendar();
        targetTime.setTimeInMillis(time);
        int year = targetTime.get(Calendar.YEAR);
        int month = targetTime.get(Calendar.MONTH) + 1;
        int day = targetTime.get(Calendar.DAY_OF_MONTH);

        String temp;

        int hour = targetTime.get(Calendar.HOUR_OF_DAY);
        String hourStr = (hour >= 10) ? String.valueOf(hour) : "0" + hour;
        int minute = targetTime.get(Calendar.MINUTE);
        String minuteStr = (minute >= 10) ? String.valueOf(minute) : "0" + minute;

        // 同日：显示时间
        if (currentYear == year && currentMonth == month && currentDay == day) {
            temp = hourStr + ":" + minuteStr;
        }
        // 昨天：显示「昨天 HH:mm」
        else if (DateUtils.isYesterday(serverTime, year, month - 1, day)) {
            temp = AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.yestoday) + " " + hourStr + ":" + minuteStr;
        } else {
            // 更早：显示 MM/dd HH:mm 或 yyyy/MM/dd HH:mm
            String monthStr = (month >= 10) ? String.valueOf(month) : "0" + month;
            String dayStr = (day >= 10) ? String.valueOf(day) : "0" + day;
            if (currentYear != year) {
                temp = year + "/" + monthStr + "/" + dayStr + " " + hourStr + ":" + minuteStr;
            } else {
                temp = monthStr + "/" + dayStr + " " + hourStr + ":" + minuteStr;
            }
        }
        return temp;
    }

    /**
     * 明天日期时间格式化
     * 如果是明天，显示「明天」加时间；否则调用 formatDateWithWeekTime
     *
     * @param time 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatTomorrowDateTime(long time) {
        // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so the product is exact before it
        // widens to long; adding it to now gives a moment on tomorrow's date for isSameDay to
        // compare against.
        long oneDay = 24 * 60 * 60 * 1000;
        long tomorrow = System.currentTimeMillis() + oneDay;
        if (DateUtils.isSameDay(time, tomorrow)) {
            return AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.tomorrow_2) + " " + DateUtils.formatTime(time);
        } else {
            // Any time not on tomorrow's date, including today's, falls back to
            // formatDateWithWeekTime, so today still shows as HH:mm.
            return formatDateWithWeekTime(time);
        }
    }

    /**
     * 格式化为 "MM月dd日 HH:mm" 格式
     *
     * @param time 时间戳（毫秒）
     * @return 日期时间字符串
     */
    public static String formatMonthDayTime(long time) {
        // Appends the month, the month string, the day, the day string, a space, the hour, a colon
        // and the minute, each number padded to two digits: the 5th of March at 9:07 gives "03",
        // month string, "05", day string, " 09:07".
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(time);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = (month >= 10) ? String.valueOf(month) : "0" + month;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = (day >= 10) ? String.valueOf(day) : "0" + day;
        StringBuilder builder = new StringBuilder();
        Resources resources = AppContext.getInstance().getResources();
        builder.append(monthStr)
                .append(resources.getString(R.string.month))
                .append(dayStr)
                .append(resources.getString(R.string.day));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourStr = (hour >= 10) ? String.valueOf(hour) : "0" + hour;
        builder.append(" ").append(hourStr);

        int min = calendar.get(Calendar.MINUTE);
        String minStr = (min >= 10) ? String.valueOf(min) : "0" + min;
        builder.append(":").append(minStr);
        return builder.toString();
    }

    /**
     * 获取星期几
     *
     * @param timestamp 时间戳（毫秒）
     * @return 星期字符串
     */
    public static String getWeekdayName(long timestamp) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(timestamp);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weeks = AppContext.getInstance().getResources().getStringArray(R.array.full_week);
        // Same Sunday-first lookup as formatSmartTime: Saturday, DAY_OF_WEEK 7, reads weeks[6].
        return weeks[dayOfWeek - 1];
    }

    /**
     * 根据时间返回今天或明天的描述
     *
     * @param timestamp 时间戳（毫秒）
     * @return "今天" 或 "明天" 或 月份标签
     */
    public static String formatDayOrTomorrow(long timestamp) {
        // Today is tested before tomorrow; any other day returns only the month label, so the 15th
        // of March gives just "3" and the month string, without the day.
        if (DateUtils.isSameDay(System.currentTimeMillis(), timestamp)) {
            return AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.today_2);
        } else if (DateUtils.isSameDay(System.currentTimeMillis() + 24 * 60 * 60 * 1000, timestamp)) {
            return AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.tomorrow_2);
        } else {
            return getMonthLabel(timestamp);
        }
    }

    /**
     * 根据时间返回今天或明天的日期描述（含月份和日期）
     *
     * @param timestamp 时间戳（毫秒）
     * @return 如 "今天"、"明天"、"3月15日"
     */
    public static String formatDayOrDate(long timestamp) {
        if (DateUtils.isSameDay(System.currentTimeMillis(), timestamp)) {
            return AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.today_2);
        } else if (DateUtils.isSameDay(System.currentTimeMillis() + 24 * 60 * 60 * 1000, timestamp)) {
            return AppContext.getInstance().getResources().getString(com.belrebex.base.R.string.tomorrow_2);
        } else {
            // Unlike formatDayOrTomorrow, other days add the unpadded day: the 15th of March gives
            // "3", the month string, "15" and the day string.
            return getMonthLabel(timestamp) + getDayOfMonth(timestamp) + AppContext.getInstance().getResources().getString(R.string.day);
        }
    }

    /**
     * 相对日期格式化：今天显示「今天」，昨天显示「昨天」，更早显示「日期 星期」
     *
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    public static String formatRelativeDay(long timestamp) {
        long today = DateUtils.getTodayStart();
        // Yesterday's start is taken as today's start minus 86,400,000 ms.
        long yesterday = today - 24 * 60 * 60 * 1000;
        // Any value at or after today's start gives 今天. A value at or after yesterday's
        // start but before today's start gives 昨天.
        if (timestamp >= today) {
            return "今天";
        } else if (timestamp >= yesterday) {
            return "昨天";
        } else {
            // Timestamps before yesterday's start get the text from DateUtils.formatDate, a space
            // and the weekday name from getWeekdayName.
            return DateUtils.formatDate(timestamp) + " " + getWeekdayName(timestamp);
        }
    }

    /** Whether the time is already past (by server time). */
    public static boolean isPast(long time) {
        // The long argument is boxed to a non-null Long, so the unboxing in isBeforeLoginTime
        // cannot fail; true means the time is strictly earlier than the server time.
        return isBeforeLoginTime(time);
    }

    /**
     * Returns exactly what getWeekdayName returns, as does formatDay below.
     */
    public static String getWeekDay(long timestamp) {
        return getWeekdayName(timestamp);
    }

    public static String formatDay(long timestamp) {
        return getWeekdayName(timestamp);
    }

    /**
     * Returns exactly what formatShortDateTime returns: HH:mm for today, yesterday plus time,
     * otherwise date plus time.
     */
    public static String formatDateTime(long time) {
        return formatShortDateTime(time);
    }
}
