/*
 * Handles a tap on a Umeng notification that carries a custom action. It turns the message's
 * custom payload into an intent with CoreHelper and starts that activity only when an intent is
 * built.
 */
package com.belrebex.qoffice.push;

import android.content.Context;
import android.content.Intent;

import com.belrebex.core.util.CoreHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class ClickActionHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Intent mIntent = CoreHelper.buildMainIntent(context, msg.custom);
        if (mIntent != null) {
            context.startActivity(mIntent);
        }
    }
}
