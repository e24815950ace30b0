/*
 * Receives web session callbacks as a WebStatusInterface subclass. A pending web login opens the
 * QR login screen on the UI thread. A status change is stored in preferences and then broadcast on
 * the default EventBus as an EventWebLogin.
 */
package com.belrebex.qoffice.biz.login.data.push;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.webstatus.WebStatusInterface;
import com.belrebex.qoffice.biz.qrcode.QrcodeLoginActivity;

import de.greenrobot.event.EventBus;

public class PushWebLogin extends WebStatusInterface {

    @Override
    protected void confirmWebLogin(String tickId, boolean isWebLogin) {
        // A web login waiting for this phone opens the confirm screen, as the chat push of it does.
        if (isWebLogin) {
            ThreadUtils.runOnUiThread(() -> QrcodeLoginActivity.startNewTask(AppContext.getContext(), 2));
        }
    }

    @Override
    protected void notifyWebStatus(boolean isOnline, boolean isWebLogin) {
        // isWebLogin is kept under the notify key and isOnline under the login key; only isOnline
        // travels in the event, and both writes run before the post.
        PrefsManager.getInstance().putBooleanSync("webstatus_isnotify", isWebLogin);
        PrefsManager.getInstance().putBooleanSync("webstatus_islogin", isOnline);
        EventWebLogin eventWebLogin = new EventWebLogin();
        eventWebLogin.isLogin = isOnline;
        EventBus.getDefault().post(eventWebLogin);
    }
}
