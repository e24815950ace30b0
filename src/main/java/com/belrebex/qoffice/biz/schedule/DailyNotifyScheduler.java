/*
 * Schedules a repeating daily wake-up alarm that broadcasts a notify action to YbAlarmReceiver,
 * using a time read from saved preferences. scheduleDailyNotify asks computeNotifyTime for today's
 * trigger time and stops if it gets 0. Otherwise scheduleAlarm moves that time forward by whole
 * intervals until it is not in the past, and registers it with an AlarmManager that is fetched
 * once and then kept. One shared instance is created lazily through a holder class.
 */
package com.belrebex.qoffice.biz.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.PrefsManager;

public class DailyNotifyScheduler {

    private AlarmManager alarmManager;

    private DailyNotifyScheduler() {

    }

    public static final DailyNotifyScheduler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes the holder class only on the first getInstance call, so the single
     * instance is created lazily and thread-safely.
     */
    static class InstanceHolder {
        private static DailyNotifyScheduler instance = new DailyNotifyScheduler();
    }

    private void ensureAlarmManager(Context context) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
    }

    public void scheduleDailyNotify(Context context) {
        long timeMillis = computeNotifyTime();
        // A value of 0 means the switch is off or the saved time could not be parsed, and in that
        // case no alarm is registered.
        if (timeMillis <= 0) {
            return;
        }

        final long interval = AlarmManager.INTERVAL_DAY;
        Intent intent = new Intent(context, YbAlarmReceiver.class);
        intent.setAction("android.intent.action.SCHEDULE_DAILY_NOTIFY");
        scheduleAlarm(context, timeMillis, interval, intent);

    }

    /**
     * 计算每日导语推送时间
     */
    private long computeNotifyTime() {
        long timeMillis = 0L;
        PrefsManager prefsManager = PrefsManager.getInstance();
        if (!prefsManager.contains("scheduleNotifySwitch")) {
            // 用户没有设置过开关，默认是开关打开，推送时间是8:30
            timeMillis = DateUtils.getTimeMillis(8, 30);
        } else {
            boolean scheduleNotifySwitch = prefsManager.getBoolean("scheduleNotifySwitch");
            if (!scheduleNotifySwitch) {
                // 用户设置关闭推送，直接退出
                return timeMillis;
            }
            // The time is expected as "H:M", and anything after the second token is ignored. A
            // null value or a non-numeric part throws a RuntimeException, which is caught below
            // and yields 0.
            String remindTime = prefsManager.getString("scheduleNotifyTime");
            try {
                String[] split = remindTime.split(":");
                if (split.length >= 2) {
                    timeMillis = DateUtils.getTimeMillis(Integer.valueOf(split[0]), Integer.valueOf
                            (split[1]));
                }
            } catch (RuntimeException e) {
                timeMillis = 0L;
            }
        }
        return timeMillis;
    }

    /**
     * 创建定时器
     */
    public void scheduleAlarm(Context context, long turnOnTime, long intervalMillis,
                              Intent i) {
        long currentTime = System.currentTimeMillis();
        long newTurnOnTime = turnOnTime;
        // For example, with turnOnTime at 8:30 today and the clock at 9:00, one day is added,
        // giving 8:30 tomorrow. The loop ends only if intervalMillis is positive.
        while (newTurnOnTime < currentTime) {
            newTurnOnTime += intervalMillis;
        }

        if (alarmManager == null) {
            ensureAlarmManager(context);
        }

        // On the setExact path the alarm fires only once, so the interval reaches the broadcast
        // receiver only through this extra.
        i.putExtra("repeatalarmIntervalmillis", intervalMillis);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes
        // its extras, so scheduling again replaces the earlier alarm instead of adding a second
        // one.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, newTurnOnTime, operation);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newTurnOnTime,
                    intervalMillis, operation);
        }
    }

}
