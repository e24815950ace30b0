/*
 * Builds notifications on one channel and posts them through the system notification manager,
 * creating that channel on first use on API 26 and above. showNotification fetches the manager
 * through the same method, so the channel exists before anything is posted.
 */
package com.belrebex.core.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

/** Builds and posts the app's notifications on its one channel. */
public final class NotificationHelper {

    /**
     * Used both to create the channel and to tag each built notification, so the two must stay
     * equal.
     */
    private static final String CHANNEL_ID = "app_messages";

    private NotificationHelper() {
    }

    public static NotificationManager getNotificationManager() {
        NotificationManager manager = (NotificationManager) AppContext.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Created only when missing, named after the app and at default importance; on API 26 and
        // above a notification on a channel that does not exist is not shown.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppContext.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    /**
     * A notification that opens intent when tapped (none when null); onGoing keeps it until it
     * is cancelled, otherwise a tap removes it.
     */
    public static Notification buildNotification(PendingIntent intent, int smallIcon, Bitmap largeIcon,
                                                 String ticker, String title, String text, boolean onGoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext(), CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setOngoing(onGoing)
                .setAutoCancel(!onGoing)
                .setDefaults(Notification.DEFAULT_ALL);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        return builder.build();
    }

    public static void showNotification(int id, Notification notification) {
        getNotificationManager().notify(id, notification);
    }
}
