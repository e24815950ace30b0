/*
 * Uploads the bytes of a local file to the sfs/upload/file endpoint and returns the stored file's
 * URL from the JSON reply. The URL carries uid, timestamp and signed token from LoginDataManager,
 * followed by a caller-supplied suffix. The body is the file content, with a MIME type looked up
 * from the path. FileServiceImpl's downloadFileAsync and uploadFileAsync both use it and treat a
 * null result as failure.
 */
package com.belrebex.qoffice.file.request;

import android.text.TextUtils;

import com.belrebex.component.util.FileUtils;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileRequest extends BaseJsonRequest {

    private String filePath;

    public UploadFileRequest(String filePath, String param, Response.Listener<String> callback, Response.ErrorListener listener) {
        // param is concatenated after the token with no separator, so it must be empty or start
        // with '&', as FileServiceImpl passes it.
        super(1, AppUrls.FILE_SYSTEM_URL+"sfs/upload/file"+"?uid="
                + LoginDataManager.getInstance().getUid()
                + "&ts="
                + LoginDataManager.getInstance().getLoginTimestamp()
                + "&token="
                + LoginDataManager.getInstance().getSignedToken()+param, callback, listener);
        this.filePath = filePath;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The file is read when the body is requested, at send time rather than construction.
        return FileUtils.readFile(filePath);
    }

    /**
     * Returns null when the JSON is invalid or lacks fileUrl, because the JSONException is caught.
     */
    protected String parseFileUrl(String json) {
        String fileUrl = null;
        try {
            JSONObject jObject = new JSONObject(json);
            fileUrl = jObject.getString("fileUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileUrl;
    }


    @Override
    public String getBodyContentType() {
        String t = FileUtils.getMimeType(filePath);
        if (TextUtils.isEmpty(t) || "file/*".equals(t)) {
            return "application/octet-stream";
        } else {
            return t;
        }
    }

    /**
     * Adds no extra headers and no form parameters; the file bytes are the whole body.
     */
    @Override
    protected void setHeaderParams(Map headerParams) {

    }

    @Override
    protected Map<String, String> getPostParams() {
        return null;
    }

    @Override
    protected String parseJson(String json) {
        return parseFileUrl(json);
    }


}
