// Stand-in for Umeng push's UmengMessageHandler (not served by a registry): builds the notification
// that a push message shows.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
