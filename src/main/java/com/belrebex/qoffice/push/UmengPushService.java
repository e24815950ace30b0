/*
 * Handles a Umeng push by first making sure YoubanService is running, then showing a notification
 * only while ConnectHolder reports no connection. The body extra is parsed as JSON into a
 * UMessage. An empty body, an empty custom payload, a disabled NewMsgAlert or a null intent from
 * CoreHelper ends the handling without a notification, and any exception is swallowed.
 */
package com.belrebex.qoffice.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.NotificationHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.CoreHelper;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengPushService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            if (!DensityUtils.isServiceRunning(context, YoubanService.class.getName())) {
                YoubanService.startYoubanService(context);
            }

            if (ConnectHolder.getInstance().isConnected()) {
                return;
            }

            String message = intent.getStringExtra("body");
            if (TextUtils.isEmpty(message)) {
                return;
            }
            UMessage msg = new UMessage(new JSONObject(message));
            if (TextUtils.isEmpty(msg.custom)) {
                return;
            }
            // Alerts are on by default; they are suppressed only when NewMsgAlert has been stored
            // and is false.
            if (PrefsManager.getInstance().contains("NewMsgAlert") && !PrefsManager.getInstance().getBoolean("NewMsgAlert")) {
                return;
            }
            Intent mIntent = CoreHelper.buildMainIntent(context, msg.custom);
            if (mIntent == null) {
                return;
            }

            PendingIntent pintent = PendingIntent.getActivity(this, 1, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = NotificationHelper.buildNotification(pintent, R.mipmap.logo, null, msg.ticker, msg.title
                    , msg.text, true);
            // Uses the fixed id 0x7FFFFFF9, so each new push replaces the previous one.
            NotificationHelper.showNotification(0x7FFFFFF9, notification);
        } catch (Exception e) {
        }
    }

}
