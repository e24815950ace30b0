package com.belrebex.qoffice.biz.login.data.impl;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UserSession;
import com.belrebex.protocol.im.imsc.SCImpl;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

/**
 * Server-to-client session handler: a forced disconnect or a logoff ends the session, a renewal
 * keeps the new session as the token the next token login sends.
 */
public class PushLogin extends SCImpl {

    @Override
    public void forceDisconnect(int uid) {
        AppLogger.loginDebug("PushLogin", "forceDisconnect");
        // Clears push tokens, then posts EventLogout with the localized logout message. The uid
        // is ignored.
        LoginDataManager.getInstance().clearPushTokens(false);
        EventLogout event = new EventLogout();
        event.errorMsg = AppContext.getContext().getString(R.string.RET_LOGINOUT);
        EventBus.getDefault().post(event);
    }

    @Override
    public void logoff() {
        AppLogger.loginDebug("PushLogin", "logoff");
        LoginDataManager.getInstance().clearPushTokens(false);
        EventBus.getDefault().post(new EventLogout());
    }

    @Override
    public void renewLoginSession(int uid, byte[] session) {
        String token = new String(session);
        UserSession.getInstance().setToken(token);
        PrefsManager.getStore().putString("token", token);
    }

}
