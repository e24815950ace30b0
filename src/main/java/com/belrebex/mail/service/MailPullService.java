package com.belrebex.mail.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.belrebex.mail.manager.MailPullScheduler;

/**
 * Started when the user has mail accounts: sets up the periodic pull of MailPullScheduler and
 * pulls every account's inbox once.
 */
public class MailPullService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, MailPullService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MailPullScheduler scheduler = MailPullScheduler.getInstance();
        scheduler.restart();
        scheduler.pullAllAccounts();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
