/*
 * Uploads the bytes of a local file to a caller-chosen URL, adds the login auth parameters as its
 * query string and returns the fileUrl field of the JSON reply. FileServiceImpl.renameFile builds
 * it and treats a null or empty result as failure.
 */
package com.belrebex.qoffice.file.request;

import android.text.TextUtils;

import com.belrebex.component.util.FileUtils;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadToUrlRequest extends BaseJsonRequest{

    private String filePath;

    public UploadToUrlRequest(String url, String filePath, Response.Listener<String> callback, Response.ErrorListener listener) {
        super(1, url+"?uid="
                + LoginDataManager.getInstance().getUid()
                + "&ts="
                + LoginDataManager.getInstance().getLoginTimestamp()
                + "&token="
                + LoginDataManager.getInstance().getSignedToken(), callback, listener);
        this.filePath = filePath;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The file is read when the body is requested, so it must exist at send time.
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
        String mime = FileUtils.getMimeType(filePath);
        if (!TextUtils.isEmpty(mime)) {
            return mime;
        } else {
            return "application/octet-stream";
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
