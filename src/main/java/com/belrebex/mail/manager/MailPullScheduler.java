/*
 * Drives background mail checking. schedule registers a repeating wake-up alarm whose broadcast
 * reaches MaillPullReceiver, and pullAllAccounts syncs every account's inbox and counts progress
 * reports. showNewMailNotification turns that count into one notification whose tap target depends
 * on how many accounts exist. The single shared instance holds the alarm handles, which act as an
 * "already scheduled" marker, so cancel must clear them before schedule can register again;
 * restart does both in that order. pendingMail, set from outside, supplies sender and subject when
 * exactly one new mail is reported.
 */
package com.belrebex.mail.manager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.util.NotificationHelper;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.setup.AccountList;
import com.belrebex.mail.activity.setup.FolderListActivity;
import com.belrebex.mail.vo.MailBeanForIm;
import com.belrebex.qoffice.biz.main.MainActivity;

import java.util.List;

public class MailPullScheduler {

    private static MailPullScheduler instance;

    private PendingIntent pendingIntent;

    private AlarmManager alarmManager;

    private MailBeanForIm pendingMail;

    int pendingCount = 0;

    public static MailPullScheduler getInstance() {
        if (instance == null) {
            instance = new MailPullScheduler();
        }
        return instance;
    }

    public void schedule() {
        int update_mode = AccountSettings.getUpdateFrequency();

        // Either handle being set means an alarm was already requested, so a second call adds no
        // duplicate alarm. A mode outside 0 to 4 leaves both handles set with no alarm registered,
        // and later calls return here until cancel runs.
        if (alarmManager != null) {
            return;
        } else if (pendingIntent != null) {
            return;
        }

        final Application application = AppContext.getInstance();
        final Intent i = new Intent(application, MaillPullReceiver.class);
        i.setAction("ALARM_SLEEP_ACTION");
        pendingIntent = PendingIntent.getBroadcast(application, 0, i, 0);
        alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);

        switch (update_mode) {
            // Mode 0 turns pulling off; cancel also clears the handles created just above.
            case 0:
                cancel();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // Every 15 or 30 minutes, every hour or every 2 hours (updata_time_select).
                long interval = AlarmManager.INTERVAL_FIFTEEN_MINUTES << (update_mode - 1);
                // Shifting the 15-minute base by update_mode - 1 doubles it per step: mode 2 gives
                // 15 << 1 = 30 minutes, and mode 4 gives 15 << 3 = 120 minutes. The first alarm
                // fires one interval from now and wakes the device.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval,
                        interval, pendingIntent);
                break;
        }
    }

    public void restart() {
        cancel();
        schedule();
    }

    /**
     * Does nothing unless both handles exist; clearing them lets the next schedule call register a
     * fresh alarm.
     */
    public void cancel() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    public void setPendingMail(MailBeanForIm mail) {
        this.pendingMail = mail;
    }

    /**
     * `pendingCount` is shared by every account's callback. It is reset at the start of each pull
     * and after each notification, so a completion reports only progress not yet reported.
     */
    public void pullAllAccounts() {
        pendingCount = 0;
        List<Account> localAccounts = MailManager.getInstance().getAccounts();
        for (int i = 0; i < localAccounts.size(); i++) {
            final Account account = localAccounts.get(i);
            TaskCallback<Void> taskCallback = new TaskCallback<Void>() {
                @Override
                public void onProgress(long current, long total, Object... args) {
                    pendingCount++;
                }

                @Override
                public void onComplete(Void result) {
                    // Callbacks of all accounts share the counter, so the first account to finish
                    // after progress reports everything counted so far. For example, 2 reports
                    // from one account and 1 from another before either completes give one
                    // notification for 3.
                    if (pendingCount > 0) {
                        showNewMailNotification(pendingCount, pendingMail);
                        pendingCount = 0;
                        MailManager.getInstance().flush();
                    }
                }
            };
            // Starts an inbox sync for every account; the counter and the notification are driven
            // only by the callback above.
            MailManager.getInstance().syncFolder(account,
                    account.getInboxFolderName(), false, taskCallback,null);
        }
    }

    public void showNewMailNotification(int count, MailBeanForIm mail) {
        String msg = "";
        Application mApplication = AppContext.getInstance();

        // The sender-and-subject text needs exactly one mail and a non-null pendingMail; otherwise
        // the message shows the count.
        if (count == 1 && mail != null) {
            msg = mApplication.getString(R.string.new_mail_from, mail.name, mail.subject);
        } else {
            msg = mApplication.getString(R.string.new_mail_size, count);
        }

        List<Account> accounts;
        accounts = MailManager.getInstance().getAccounts();
        Intent notificationIntent = null;
        Intent fontIntent = null;
        // With one account, tapping opens that account's folder list on top of MainActivity. With
        // several accounts, a single mail whose recipient matches an account opens the account
        // list for that account above MainActivity, and any other case opens the account list
        // alone. With no accounts no intent is built and no notification appears.
        if (accounts.size() == 1) {
            fontIntent = new Intent(mApplication, MainActivity.class);
            fontIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent = new Intent(mApplication, FolderListActivity.class);
            notificationIntent.putExtra("Account", accounts.get(0));
            notificationIntent.putExtra("addFooter", true);
            notificationIntent.putExtra("justShow", true);
        } else if (accounts.size() > 1) {
            if (count == 1 && mail != null) {
                Account acc = MailManager.getInstance().findAccountByAddress(mail.toAddress);
                if (acc != null) {
                    fontIntent = new Intent(mApplication, MainActivity.class);
                    fontIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationIntent = new Intent(mApplication, AccountList.class);
                    notificationIntent.putExtra("pushAccount", acc);
                    notificationIntent.putExtra("type", 1);
                } else {
                    notificationIntent = new Intent(mApplication, AccountList.class);
                    fontIntent = null;
                }

            } else {
                notificationIntent = new Intent(mApplication, AccountList.class);
                fontIntent = null;
            }
        }
        if (notificationIntent != null) {
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent pendingIntent = null;
            // getActivities builds a back stack, so leaving the target screen returns to
            // MainActivity; FLAG_UPDATE_CURRENT with the same request code refreshes the extras of
            // an existing PendingIntent.
            if (fontIntent != null) {
                Intent[] intents = {fontIntent, notificationIntent};
                pendingIntent = PendingIntent.getActivities(mApplication, 1, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(mApplication, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Notification notification = NotificationHelper.buildNotification(pendingIntent, R.mipmap.logo,
                    null, mApplication.getString(com.belrebex.uban.R.string.app_name), mApplication.getString(com.belrebex.uban.R.string.app_name), msg, true);
            NotificationHelper.showNotification(2147483639, notification);
        }
    }
}
