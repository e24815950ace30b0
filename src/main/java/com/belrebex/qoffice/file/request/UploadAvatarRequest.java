/*
 * Uploads the raw bytes of a local file to the sfs/upload/avatar endpoint as
 * application/octet-stream, with the login auth parameters in the query string. The reply body is
 * not parsed, so success delivers null; the caller shown is FileServiceImpl.deleteFile.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.util.FileUtils;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import java.util.Map;

public class UploadAvatarRequest extends BaseJsonRequest {

    private String filePath;

    public UploadAvatarRequest(String filePath, Response.Listener<Void> callback, Response.ErrorListener listener) {
        // Auth values are captured when the object is built; unlike UploadFileRequest, no extra
        // query part can be appended.
        super(1, AppUrls.FILE_SYSTEM_URL+"sfs/upload/avatar"+"?uid="
                + LoginDataManager.getInstance().getUid()
                + "&ts="
                + LoginDataManager.getInstance().getLoginTimestamp()
                + "&token="
                + LoginDataManager.getInstance().getSignedToken(), callback, listener);
        this.filePath = filePath;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The file is read when the queue asks for the body, not when the request is created, so
        // it must still exist at send time.
        return FileUtils.readFile(filePath);
    }

    @Override
    public String getBodyContentType() {
        // The content type is fixed regardless of the file's extension.
        return "application/octet-stream";
    }

    /**
     * Ignores the reply text; parseJson delegates here.
     */
    protected Void parseVoid(String json) {
        return null;
    }

    @Override
    protected Void parseJson(String json) {
        return parseVoid(json);
    }

    @Override
    protected void setHeaderParams(Map headerParams) {

    }

    @Override
    protected Map<String, String> getPostParams() {
        return null;
    }
}
