/*
 * Builds and parses the labels on the picker wheels: years, months, days, month-day pairs, hours
 * and minutes, each a number followed by the year, month or day suffix string from resources.
 * Format and parse methods work in pairs. Months are 0-based in arguments and return values,
 * matching Calendar.MONTH, while the labels show 1-based numbers. Every labelled method reads its
 * suffix through AppContext, so that context must be ready before any call. Hours and minutes
 * carry no suffix.
 */
package com.belrebex.core.widget.timepicker;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickerDataUtils {

    /**
     * Lists every day of the year in calendar order, 365 or 366 entries; the month number is not
     * padded but the day is, so March 5 shows 3 and 05, each followed by its suffix.
     */
    public static List<String> getDatesOfYear(int year) {
        int n = year % 4;
        boolean isLeapYear = false;
        // && binds tighter than ||, so this reads (divisible by 4 and not by 100) or divisible by
        // 400: 2000 and 2024 are leap years, 1900 is not.
        if (n == 0 && year % 100 != 0 || year % 400 == 0) {
            isLeapYear = true;
        }
        int dateSum = isLeapYear ? 366 : 365;

        int februaryDays = isLeapYear ? 29 : 28;
        int[] monthDay = {31, februaryDays, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        List<String> list = new ArrayList<>(dateSum);

        for (int i = 0; i < monthDay.length; i++) {
            for (int j = 1; j <= monthDay[i]; j++) {
                String m = (i + 1) + AppContext.getContext().getString(R.string.month);
                String d = String.format("%02d", j) + AppContext.getContext().getString(R.string.day);
                list.add(m + d);
            }
        }
        return list;
    }

    // 格式化月日
    public static int[] parseMonthDay(String date) {
        // Reverse of formatMonthDay: splits on the month suffix and returns {0-based month, day}.
        // The day is read from the first two characters after the suffix, so it must be
        // zero-padded. Text without the suffix leaves {0, 0}, and a non-numeric part throws
        // NumberFormatException.
        int[] result = new int[2];
        String split = AppContext.getContext().getResources().getString(R.string.month);
        String[] array = date.split(split);
        if (array.length >= 2) {
            int month = Integer.valueOf(array[0]) - 1;
            int day = Integer.valueOf(array[1].substring(0, 2));
            result[0] = month;
            result[1] = day;
        }

        return result;
    }

    public static String formatMonthDay(int month, int day) {
        // The month is shifted to 1-based and left unpadded, the same as in getDatesOfYear, so
        // these labels match that list's entries.
        String m = (month + 1) + AppContext.getContext().getString(R.string.month);
        String d = String.format("%02d", day) + AppContext.getContext().getString(R.string.day);
        return m + d;
    }


    // 年
    public static List<String> getYearRange(int middleYear) {
        // Returns 200 labels from middleYear - 100 inclusive to middleYear + 100 exclusive; 2024
        // gives 1924 through 2123.
        List<String> years = new ArrayList<>(200);
        for (int i = middleYear - 100; i < middleYear + 100; i++) {
            years.add(String.format("%04d", i) + AppContext.getContext().getString(R.string.year));
        }
        return years;
    }

    // 年， 前闭后开
    public static List<String> getYearRangeBetween(int startYr, int endYr) {
        // startYr >= endYr yields an empty list; 200 is only the starting capacity.
        List<String> years = new ArrayList<>(200);
        for (int i = startYr; i < endYr; i++) {
            years.add(String.format("%04d", i) + AppContext.getContext().getString(R.string.year));
        }
        return years;
    }

    public static String formatYear(int year) {
        return String.format("%04d", year) + AppContext.getContext().getString(R.string.year);
    }

    /**
     * Returns -1 if the text before the year suffix is not a number or the input is null; text
     * with no suffix is parsed whole, so "2024" also gives 2024.
     */
    public static int parseYear(String str) {
        int year = -1;
        try {
            String[] arr = str.split(AppContext.getContext().getString(R.string.year));
            if (arr.length > 0) {
                year = Integer.parseInt(arr[0]);
            }
        } catch (Exception ignored) {

        }
        return year;
    }

    // 月
    public static List<String> getMonths() {
        // Labels are 01 to 12, so position i holds month i + 1, which is the 0-based month i.
        List<String> months = new ArrayList<>(12);
        for (int i = 1; i <= 12; i++) {
            months.add(String.format("%02d", i) + AppContext.getContext().getString(R.string.month));
        }
        return months;
    }

    public static String formatMonth(int month) {
        return String.format("%02d", month + 1) + AppContext.getContext().getString(R.string.month);
    }

    /**
     * Returns the 0-based month; on a parse failure it falls back to 1, which as a 0-based month
     * is February, while parseYear and parseDay fall back to -1.
     */
    public static int parseMonth(String str) {
        int value = 1;
        try {
            String[] arr = str.split(AppContext.getContext().getString(R.string.month));
            if (arr.length > 0) {
                value = Integer.parseInt(arr[0]) - 1;
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    // 天
    public static List<String> getDaysInMonth(int year, int month) {
        // month is 0-based and anything outside 0..11 gives an empty list; February uses the same
        // leap rule as getDatesOfYear, so (2024, 1) gives 29 labels.
        int n = year % 4;
        boolean isLeapYear = false;
        if (n == 0 && year % 100 != 0 || year % 400 == 0) {
            isLeapYear = true;
        }
        int days;
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                days = 31;

                break;
            case 3:
            case 5:
            case 8:
            case 10:
                days = 30;
                break;
            case 1:
                if (isLeapYear) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            default:
                days = 0;
        }
        List<String> list = new ArrayList<>(days);
        for (int j = 1; j <= days; j++) {
            list.add(String.format("%02d", j) + AppContext.getContext().getString(R.string.day));
        }

        return list;
    }

    public static String formatDay(int day) {
        return String.format("%02d", day) + AppContext.getContext().getString(R.string.day);
    }

    /**
     * Returns -1 on a non-numeric or null input; the day number comes back as written, 1-based.
     */
    public static int parseDay(String str) {
        int value = -1;
        try {
            String[] arr = str.split(AppContext.getContext().getString(R.string.day));
            if (arr.length > 0) {
                value = Integer.parseInt(arr[0]);
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    // 小时
    public static List<String> getHours() {
        // Labels 00 to 23 with no suffix, so each label's position equals its hour.
        List<String> hours = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i));
        }
        return hours;
    }

    public static String formatHour(int hour) {
        return String.format("%02d", hour);
    }

    public static List<String> getMinutes() {
        List<String> minutes = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format("%02d", i));
        }
        return minutes;
    }

    public static String formatMinute(int minute) {
        return String.format("%02d", minute);
    }

    // 年月日整理成自定义String
    public static String formatDate(int year, int month, int day) {
        // Joins the year, month and day labels; (2024, 0, 5) gives 2024, 01 and 05, each followed
        // by its suffix.
        String yearStr = String.format("%04d", year) + AppContext.getContext().getString(R.string.year);
        String monthStr = String.format("%02d", month + 1) + AppContext.getContext().getString(R.string.month);
        String dayStr = String.format("%02d", day) + AppContext.getContext().getString(R.string.day);
        return yearStr + monthStr + dayStr;
    }

    public static String formatYearMonth(int year, int month) {
        String yearStr = String.format("%04d", year) + AppContext.getContext().getString(R.string.year);
        String monthStr = String.format("%02d", month + 1) + AppContext.getContext().getString(R.string.month);
        return yearStr + monthStr;
    }


    /**
     * Calendar.set is lenient by default, so (2024, 1, 30) rolls over to March 1. DAY_OF_WEEK runs
     * from 1 for Sunday to 7 for Saturday, so full_week must hold seven names starting with
     * Sunday.
     */
    public static String getWeekdayName(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        String[] weeks = AppContext.getContext().getResources().getStringArray(R.array.full_week);
        return weeks[weekDay - 1];
    }
}
