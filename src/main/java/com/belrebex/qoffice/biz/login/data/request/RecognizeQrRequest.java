package com.belrebex.qoffice.biz.login.data.request;

import com.belrebex.component.volley.Response;
import com.belrebex.core.ApiConfig;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import org.json.JSONObject;

import java.util.Map;

/**
 * Resolves a scanned login ticket into the confirm ticket that ScanConfirmRequest sends back. Like
 * that request it carries everything in headers; the result is the "data" of the response body,
 * or the body itself when it is not such a JSON object.
 */
public class RecognizeQrRequest extends BaseJsonRequest<String> {

    private String ticket;

    public RecognizeQrRequest(String ticket, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, ApiConfig.baseUrl + "developer/login/scan/recognize", listener, errorListener);
        this.ticket = ticket;
    }

    @Override
    protected String parseJson(String jsonString) {
        try {
            return new JSONObject(jsonString).optString("data");
        } catch (Exception e) {
            return jsonString;
        }
    }

    @Override
    protected Map<String, String> getPostParams() {
        return null;
    }

    @Override
    protected void setHeaderParams(Map<String, String> map) {
        map.put("ticket", ticket);
        map.put("uid", LoginDataManager.getInstance().getUid());
        map.put("token", LoginDataManager.getInstance().getSignedToken());
        map.put("timestamp", String.valueOf(LoginDataManager.getInstance().getLoginTimestamp()));
        map.put("siteId", String.valueOf(AppUrls.caiyunCode));
    }
}
