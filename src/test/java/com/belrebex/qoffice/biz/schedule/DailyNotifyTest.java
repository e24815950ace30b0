package com.belrebex.qoffice.biz.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.push.YoubanService;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

/** The daily schedule notice: armed through AlarmManager when the app's service starts, shown when its time comes, armed again for the next day. */
public class DailyNotifyTest extends StandInTest {

    /** The main screen starts the app's service; the system creates it. */
    private void startService(Application app) {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null
                && !YoubanService.class.getName().equals(service.getComponent().getClassName())) {
        }
        Robolectric.buildService(YoubanService.class, service).create();
    }

    @Test
    public void noticeTurnedOffArmsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsManager.getInstance().putBooleanSync("scheduleNotifySwitch", false);
        startService(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream()
                .noneMatch(a -> a.operation != null && YbAlarmReceiver.ACTION_DAILY_NOTIFY.equals(shadowOf(a.operation).getSavedIntent().getAction())));
    }

    @Test
    public void noticeFiresAtTheChosenTimeAndIsArmedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // As the notice settings store them: on, two minutes from now.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        PrefsManager.getInstance().putBooleanSync("scheduleNotifySwitch", true);
        PrefsManager.getInstance().putStringSync("scheduleNotifyTime", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        startService(app);

        ShadowAlarmManager.ScheduledAlarm armed = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, armed.type);
        long wait = armed.triggerAtTime - System.currentTimeMillis();
        assertTrue("in about two minutes: " + wait, wait > 0 && wait <= 2 * 60_000L);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The looper's clock runs on to the alarm's time; the wall clock that RTC alarms follow
        // can't be moved under Robolectric, so the due alarm is handed out as the system does then.
        idleFor(wait + 1000);
        try {
            shadowOf(alarms).getNextScheduledAlarm().operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.daily_notify_text), shadowOf(shown.get(0)).getContentText().toString());
        // An exact alarm fires once: the receiver has armed the next one.
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        assertTrue(next != null && next.triggerAtTime >= armed.triggerAtTime);
        assertEquals(YbAlarmReceiver.ACTION_DAILY_NOTIFY, shadowOf(next.operation).getSavedIntent().getAction());
    }
}
