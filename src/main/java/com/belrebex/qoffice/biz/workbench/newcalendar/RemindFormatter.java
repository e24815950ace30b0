/*
 * Turns reminder offsets in milliseconds into localized text from the app's string resources.
 * formatRemindList builds a short summary by formatting up to two offsets with formatRemindDelay.
 * formatDetailRemindDelay applies the same thresholds to the detail string set.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.text.format.DateUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.uban.R;

import java.util.List;

public class RemindFormatter {

    /**
     * Returns an empty string for a null or empty list, and null entries are skipped. Example:
     * [600000, 86400000, 3600000] gives the ten-minute text, the separator and the one-day text,
     * then "..." because the list holds three items.
     */
    public static String formatRemindList(List<Long> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }

        // Shows at most the first two reminders
        StringBuilder stringBuilder = new StringBuilder();
        int showSize = list.size() > 2 ? 2 : list.size();
        for (int i = 0; i < showSize; i++) {
            Long remind = list.get(i);
            if (remind != null) {
                String stringRemind = formatRemindDelay(remind);
                // The separator follows every shown entry except the one at index showSize - 1.
                if (i < showSize - 1) {
                    stringBuilder.append(stringRemind);
                    stringBuilder.append("、");
                } else {
                    stringBuilder.append(stringRemind);
                }
            }
        }

        if (list.size() > 2) {
            stringBuilder.append("...");
        }

        return stringBuilder.toString();
    }

    public static String formatRemindDelay(long time) {
        // Zero or negative offsets take the at-time text. Larger offsets use the largest unit that
        // fits and truncate: 5,400,000 ms (90 minutes) gives 1 hour, ten days gives 1 week, and 30
        // seconds gives 0 minutes.
        if (time <= 0L) {
            return AppContext.getApplication().getString(R.string.calendar_remind_at_time);
        } else if (time >= DateUtils.WEEK_IN_MILLIS) {
            long week = time / DateUtils.WEEK_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_remind_x_week, week);
        } else if (time >= DateUtils.DAY_IN_MILLIS) {
            long day = time / DateUtils.DAY_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_remind_x_day, day);
        } else if (time >= DateUtils.HOUR_IN_MILLIS) {
            long hour = time / DateUtils.HOUR_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_remind_x_hour, hour);
        } else {
            long min = time / DateUtils.MINUTE_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_remind_x_min, min);
        }
    }

    /**
     * Uses the same thresholds and truncation as formatRemindDelay but reads the calendar_detail_
     * resource strings instead.
     */
    public static String formatDetailRemindDelay(long time) {
        if (time <= 0L) {
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_at_time);
        } else if (time >= DateUtils.WEEK_IN_MILLIS) {
            long week = time / DateUtils.WEEK_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_week, week);
        } else if (time >= DateUtils.DAY_IN_MILLIS) {
            long day = time / DateUtils.DAY_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_day, day);
        } else if (time >= DateUtils.HOUR_IN_MILLIS) {
            long hour = time / DateUtils.HOUR_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_hour, hour);
        } else {
            long min = time / DateUtils.MINUTE_IN_MILLIS;
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_min, min);
        }
    }
}
