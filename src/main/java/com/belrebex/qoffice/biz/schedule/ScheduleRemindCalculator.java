package com.belrebex.qoffice.biz.schedule;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.RFrequency;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Works out when a repeating reminder goes off within a time range. The repeat rule
 * (RFrequency) has a type and a key, as PersonalNoteKeys builds it: 0 once and 5 yearly carry a
 * full "yyyy-MM-dd HH:mm"; the others carry "N-HHmm" parts joined by "|": 1 daily (N is 0),
 * 2 weekly (N is the weekday, Monday 1 to Sunday 7), 3 monthly (N is the day of the month),
 * 4 working days (one part a weekday), 6 every N days from the first reminder. No occurrence
 * comes before the minute of the reminder's own first time.
 */
public final class ScheduleRemindCalculator {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private ScheduleRemindCalculator() {
    }

    public static List<Long> calculateRemindTimes(long begin, long end, ContentDetail detail) {
        List<Long> times = new ArrayList<>();
        if (detail == null || begin > end) {
            return times;
        }
        long first = detail.getRemindTime();
        RFrequency frequency = detail.getRfrequency();
        int type = frequency == null ? 0 : frequency.getType();
        String key = frequency == null ? null : frequency.getRemindTime();
        if (type == 0 || key == null || key.length() == 0) {
            if (first >= begin && first <= end) {
                times.add(first);
            }
            return times;
        }
        long firstDay = DateUtils.getDayStart(first);
        Calendar yearly = null;
        if (type == 5) {
            long date = DateUtils.parseTime(key);
            yearly = Calendar.getInstance();
            yearly.setTimeInMillis(date != 0 ? date : first);
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(DateUtils.getDayStart(Math.max(begin, firstDay)));
        while (day.getTimeInMillis() <= end) {
            long dayStart = day.getTimeInMillis();
            if (type == 5) {
                if (day.get(Calendar.MONTH) == yearly.get(Calendar.MONTH)
                        && day.get(Calendar.DAY_OF_MONTH) == yearly.get(Calendar.DAY_OF_MONTH)) {
                    addAt(times, day, yearly.get(Calendar.HOUR_OF_DAY), yearly.get(Calendar.MINUTE), begin, end, first);
                }
            } else {
                for (String part : key.split("\\|")) {
                    int dash = part.indexOf('-');
                    if (dash <= 0 || part.length() < dash + 5) {
                        continue;
                    }
                    int n;
                    int hour;
                    int minute;
                    try {
                        n = Integer.parseInt(part.substring(0, dash).trim());
                        hour = Integer.parseInt(part.substring(dash + 1, dash + 3));
                        minute = Integer.parseInt(part.substring(dash + 3, dash + 5));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (matches(type, n, day, dayStart, firstDay)) {
                        addAt(times, day, hour, minute, begin, end, first);
                    }
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return times;
    }

    private static boolean matches(int type, int n, Calendar day, long dayStart, long firstDay) {
        switch (type) {
            case 1:
                return true;
            case 2:
            case 4:
                int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
                return (weekday == 0 ? 7 : weekday) == n;
            case 3:
                return day.get(Calendar.DAY_OF_MONTH) == n;
            case 6:
                long days = Math.round((dayStart - firstDay) / (double) DAY);
                return n > 0 && days % n == 0;
            default:
                return false;
        }
    }

    private static void addAt(List<Long> times, Calendar day, int hour, int minute, long begin, long end, long first) {
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        long time = at.getTimeInMillis();
        if (time >= begin && time <= end && time >= first - first % 60000) {
            times.add(time);
        }
    }
}
