/*
 * Handles one broadcast action. It first asks the shared scheduler to arm the next alarm, then
 * posts one notification built for the running platform version. Every notice uses the same id, so
 * a new one replaces one still shown.
 */
package com.belrebex.qoffice.biz.schedule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belrebex.uban.R;

/**
 * Receives the daily-notice alarm that DailyNotifyScheduler sets: arms the next day's alarm (an
 * exact alarm fires once) and shows the notice, which opens the app on tap.
 */
public class YbAlarmReceiver extends BroadcastReceiver {

    /**
     * A null intent, or a broadcast with any other action, is ignored.
     */
    public static final String ACTION_DAILY_NOTIFY = "android.intent.action.SCHEDULE_DAILY_NOTIFY";

    private static final String CHANNEL_ID = "daily_notify";

    private static final int NOTIFICATION_ID = 0x5c4ed;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_DAILY_NOTIFY.equals(intent.getAction())) {
            return;
        }
        // Rescheduling comes before the notice, so the next alarm is armed even if building the
        // notice fails.
        DailyNotifyScheduler.getInstance().scheduleDailyNotify(context);
        showNotice(context);
    }

    private void showNotice(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, a notification needs a channel; creating one with an existing id
            // does not add a second, so repeating this on each alarm is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.daily_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_notify_text))
                .setAutoCancel(true);
        // If the package has no launch activity, the notice is shown without a tap action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            // FLAG_UPDATE_CURRENT reuses the pending intent for request code 0 and updates its
            // extras; FLAG_IMMUTABLE exists only from Android 6, and newer versions require
            // mutability to be stated.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, flags));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
