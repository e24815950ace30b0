/*
 * Builds the HTTP request that confirms a QR scan login at the developer/login/scan/confirm path
 * under ApiConfig.baseUrl. Everything is sent as headers: the ticket pair plus the current uid,
 * signed token, login timestamp and site code. No post parameters are sent, and the response body
 * is discarded.
 */
package com.belrebex.qoffice.biz.login.data.request;

import com.belrebex.component.volley.Response;
import com.belrebex.core.ApiConfig;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import java.util.Map;

public class ScanConfirmRequest extends BaseJsonRequest<Void> {

    private String ticket;
    private String confirmTicket;

    @Override
    protected Void parseJson(String jsonString) {
        // Returns null whatever the body contains, so the success listener always receives null.
        return null;
    }

    public ScanConfirmRequest(String ticket, String confirmTicket, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(1, ApiConfig.baseUrl + "developer/login/scan/confirm", listener, errorListener);
        this.ticket = ticket;
        this.confirmTicket = confirmTicket;
    }

    @Override
    protected Map<String, String> getPostParams() {
        return null;
    }

    @Override
    protected void setHeaderParams(Map<String, String> map) {
        map.put("ticket", ticket);
        map.put("confirmTicket",confirmTicket);
        // The uid, token and timestamp are read from LoginDataManager when the headers are built.
        // They therefore reflect the session current at send time, not at construction.
        map.put("uid", LoginDataManager.getInstance().getUid());
        map.put("token", LoginDataManager.getInstance().getSignedToken());
        map.put("timestamp", String.valueOf(LoginDataManager.getInstance().getLoginTimestamp()));
        map.put("siteId", String.valueOf(AppUrls.caiyunCode));
    }


}
