package com.belrebex.qoffice.biz.workbench.teamschedule;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.uban.R;

/**
 * Reminder and period rules of a team schedule. Remind types: 0 in the app, 1 by message, 3 both,
 * 2 none; they are offered in that order (R.array.teamremind_type). Time types: 2 morning,
 * 3 afternoon.
 */
public final class TeamScheduleHelper {

    private static final long MINUTE = 60 * 1000L;

    /**
     * How long before the start a reminder goes off when none is chosen.
     */
    private static final long DEFAULT_REMIND_BEFORE = 30 * MINUTE;

    private static final int[] REMIND_TYPES = {0, 1, 3};

    private TeamScheduleHelper() {
    }

    public static long defaultStartTime(long beginTime) {
        return beginTime - DEFAULT_REMIND_BEFORE;
    }

    public static long minusMinutes(long time, int minutes) {
        return time - minutes * MINUTE;
    }

    /**
     * Whole minutes from remindTime up to beginTime.
     */
    public static int minutesBetween(long beginTime, long remindTime) {
        return (int) ((beginTime - remindTime) / MINUTE);
    }

    public static int periodOf(long beginTime) {
        return DateUtils.getDayPeriod(beginTime) == 0 ? 2 : 3;
    }

    public static String remindNameOf(int remindType) {
        String[] names = AppContext.getInstance().getResources().getStringArray(R.array.teamremind_type);
        for (int i = 0; i < REMIND_TYPES.length && i < names.length; i++) {
            if (REMIND_TYPES[i] == remindType) {
                return names[i];
            }
        }
        return names[0];
    }

    public static int remindTypeOf(String name) {
        String[] names = AppContext.getInstance().getResources().getStringArray(R.array.teamremind_type);
        for (int i = 0; i < REMIND_TYPES.length && i < names.length; i++) {
            if (names[i].equals(name)) {
                return REMIND_TYPES[i];
            }
        }
        return REMIND_TYPES[0];
    }
}
