/*
 * Calls the sfs/delete/avatar endpoint with only the login auth parameters in its query string and
 * ignores the reply body, so the listener receives null on success.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import java.util.Map;

public class DeleteAvatarRequest extends BaseJsonRequest {
    public DeleteAvatarRequest(Response.Listener<Void> callback, Response.ErrorListener listener) {
        // Method code 3 and the auth parameters are fixed at construction; there is no param
        // suffix and no body override.
        super(3, AppUrls.FILE_SYSTEM_URL+"sfs/delete/avatar"+"?uid="
                + LoginDataManager.getInstance().getUid()
                + "&ts="
                + LoginDataManager.getInstance().getLoginTimestamp()
                + "&token="
                + LoginDataManager.getInstance().getSignedToken(), callback, listener);
    }

    @Override
    protected void setHeaderParams(Map headerParams) {

    }

    @Override
    protected Map<String, String> getPostParams() {
        return null;
    }

    /**
     * Discards the reply text; parseJson delegates here, so success carries no data.
     */
    protected Void parseVoid(String json) {
        return null;
    }

    @Override
    protected Void parseJson(String json) {
        return parseVoid(json);
    }

}
