package com.belrebex.qoffice.biz.auth;

import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.utils.SharePrefsManager;
import com.belrebex.protocol.znauth.ZnAuthClient;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Observable;

/**
 * Single sign-on for the portal pages, over the ZnAuth service: the logged-in session (uid and
 * login token) buys a ticket-granting token, kept under "zn_auth_tgt", and the token buys a
 * service ticket for a page's url. A failed call emits a value ending in "error".
 */
public class TicketAuthManager {

    private static final String TGT_KEY = "zn_auth_tgt";
    private static final TicketAuthManager instance = new TicketAuthManager();

    public static TicketAuthManager getInstance() {
        return instance;
    }

    public Observable<String> fetchToken() {
        return Observable.fromCallable(() -> {
            StringHolder upn = new StringHolder();
            StringHolder token = new StringHolder();
            int code = ZnAuthClient.get().getTGT(LoginDataManager.getInstance().getUid(),
                    LoginDataManager.getInstance().getAuthToken(), upn, token);
            if (code != 0 || token.getValue() == null) {
                return code + "error";
            }
            SharePrefsManager.getInstance().putString(TGT_KEY, token.getValue());
            return token.getValue();
        });
    }

    public Observable<String> getTicket(String url, String token) {
        return Observable.fromCallable(() -> {
            StringHolder ticket = new StringHolder();
            StringHolder sessionKey = new StringHolder();
            int code = ZnAuthClient.get().getST(url, token, ticket, sessionKey);
            if (code != 0 || ticket.getValue() == null) {
                return code + "error";
            }
            return ticket.getValue();
        });
    }
}
