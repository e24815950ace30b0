/*
 * Time arithmetic and label lookups for team schedules, on epoch milliseconds. dateAt moves a time
 * to a given clock time on the same day, and the morning (08:30 to 11:30) and afternoon (14:00 to
 * 17:00) rules are built from it. Static maps filled when the class loads translate reminder-type
 * names and the "上午"/"下午" labels to codes and back.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TeamScheduleTimeUtils {
    private static Map<String, Integer> remindTypeByName = new HashMap<>();
    private static Map<Integer, String> remindNameByType = new HashMap<>();
    private static Map<String, Integer> periodCodeByName = new HashMap<>();
    private static Map<Integer, String> periodNameByCode = new HashMap<>();

    static {
        putRemindType(AppContext.getInstance ().getResources ().getString (R.string.teamremind_type_sms), 1);
        putRemindType(AppContext.getInstance ().getResources ().getString (R.string.teamremind_type_none), 2);
        putRemindType(AppContext.getInstance ().getResources ().getString (R.string.teamremind_type_app), 0);
        putRemindType(AppContext.getInstance ().getResources ().getString (R.string.teamremind_type_sms_and_app), 3);
        putPeriod("上午", 2);
        putPeriod("下午", 3);
    }

    private static void putRemindType(String name, int type) {
        remindTypeByName.put(name, type);
        remindNameByType.put(type, name);
    }
    private static void putPeriod(String name, int type) {
        periodCodeByName.put(name, type);
        periodNameByCode.put(type, name);
    }


    /**
     * Keeps the calendar day of date and overwrites hour, minute, second and millisecond; for
     * example dateAt(t, 14, 0, 0, 0) gives 14:00:00.000 on t's day.
     */
    public static long dateAt(long date, int hourOfDay, int minute, int seconds, int ms) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTime(new Date(date));
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, seconds);
        calendar.set(Calendar.MILLISECOND, ms);

        return calendar.getTimeInMillis();
    }

    /**
     * Period code 3 starts at 14:00 that day; any other code starts at 08:30.
     */
    public static long defaultStartTime(long time) {
        int preriod = TeamScheduleTimeUtils.periodOf(time);
        switch (preriod) {
            case 2:
            case 5:
                return dateAt(time, 8, 30, 0, 0);
            case 3:
                return dateAt(time, 14, 0, 0, 0);
            default:
                return dateAt(time, 8, 30, 0, 0);
        }
    }

    /**
     * Unrecognised labels fall back to 08:30; timeString must not be null because equals is called
     * on it.
     */
    public static long startTimeOf(long time, String timeString) {
        if (timeString.equals("上午")) {
            return dateAt(time, 8, 30, 0, 0);
        } else if (timeString.equals("下午")) {
            return dateAt(time, 14, 0, 0, 0);
        }
        return dateAt(time, 8, 30, 0, 0);
    }

    /**
     * Any other name leaves both slots at 0.
     */
    public static long[] periodRange(long time, String name) {
        long[] range = new long[2];
        DateUtils.getCalendar().setTime(new Date(time));
        if ("上午".equals(name)) {
            range[0] = dateAt(time, 8, 30, 0, 0);
            range[1] = dateAt(time, 11, 30, 0, 0);
        } else if ("下午".equals(name)) {
            range[0] = dateAt(time, 14, 0, 0, 0);
            range[1] = dateAt(time, 17, 0, 0, 0);
        }
        return range;
    }

    /**
     * Returns 3 for any time at or after 14:00 and 2 otherwise, including before 08:30 and in the
     * midday gap; for example 12:45 gives 2 and 17:05 gives 3.
     */
    public static int periodOf(long time) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTime(new Date(time));

        long morningStart = dateAt(time, 8, 30, 0, 0);
        long morningEnd = dateAt(time, 11, 30, 0, 0);
        long afternoonStart = dateAt(time, 14, 0, 0, 0);
        long afternoonEnd = dateAt(time, 17, 0, 0, 0);

        // times after the afternoon end also count as afternoon
        if ((time >= morningStart && time <= morningEnd) ||
                     (!(time>= afternoonStart && time<= afternoonEnd) &&
                      !(time >= morningStart && time > afternoonEnd))) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Code 2 yields "上午" and any other code "下午".
     */
    public static String periodNameOf(long time) {
        if (periodOf(time) ==2) {
            return "上午";
        } else {
            return "下午";
        }
    }

    public static String displayName(MemberVo memberVo) {
        // The signed-in user's own entry shows the shared "me" string instead of their name.
        if (LoginDataManager.getInstance().getUid().equals(memberVo.getUid())) {
            return AppContext.getInstance ().getResources ().getString (com.belrebex.base.R.string.me);
        } else {
            return memberVo.getName();
        }
    }

    public static int minutesBetween(long time1, long time2) {
        // Divides the millisecond difference and truncates toward zero: 150000 ms gives 2, and a
        // time1 earlier than time2 gives a negative count.
        return (int)((time1-time2)/1000/60);
    }

    public static int remindTypeOf(String key) {
        // Unknown or null keys give 0, the same code as the app reminder type.
        return remindTypeByName.get(key) == null ? 0 : remindTypeByName.get(key);
    }

    public static String remindNameOf(int type) {
        // Unknown codes give an empty string rather than null.
        return TextUtils.isEmpty(remindNameByType.get(type)) ? "" :  remindNameByType.get(type);
    }

    public static long minusMinutes(long time, int minutes) {
        // For example, 15 minutes subtracts 900000 ms.
        return time - minutes *60*1000;
    }
}
