/*
 * Handles the repeating alarm broadcast that MailPullScheduler registers: when the action is
 * ALARM_SLEEP_ACTION it posts an EventMailPush with a null argument on the default EventBus,
 * leaving the pull itself to subscribers.
 */
package com.belrebex.mail.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrebex.core.eventbus.EventMailPush;

import de.greenrobot.event.EventBus;

public class MaillPullReceiver extends BroadcastReceiver {
    private MailManager accountManager = null;

    private int retryCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (accountManager == null) {
            accountManager = MailManager.getInstance();
        }
        if ("ALARM_SLEEP_ACTION".equals(intent.getAction())) {
            EventBus.getDefault().post(new EventMailPush(null));
        }
    }

}
