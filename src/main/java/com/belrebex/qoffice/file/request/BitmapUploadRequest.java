/*
 * Uploads an in-memory Bitmap to the sfs/upload/file endpoint and parses the stored file's URL
 * from the JSON reply. The bitmap is encoded only when the request queue asks for the body, and
 * the reply's fileUrl string becomes the listener's value.
 */
package com.belrebex.qoffice.file.request;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.belrebex.component.util.FileUtils;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.analytics.BaseJsonRequest;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BitmapUploadRequest extends BaseJsonRequest {

    private Bitmap bitmap;

    public BitmapUploadRequest(android.graphics.Bitmap bitmap, String param, Response.Listener<String> callback, Response.ErrorListener listener) {
        // uid, timestamp and signed token are read from LoginDataManager when the request is
        // built, and param is appended last, e.g. '&imageSizeType=2' from FileServiceImpl.
        super(1, AppUrls.FILE_SYSTEM_URL+"sfs/upload/file"+"?uid="
                + LoginDataManager.getInstance().getUid()
                + "&ts="
                + LoginDataManager.getInstance().getLoginTimestamp()
                + "&token="
                + LoginDataManager.getInstance().getSignedToken()+param, callback, listener);
        this.bitmap = bitmap;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Encoded each time the body is requested, using FileUtils.bitmapToBytes with the argument
        // 100.
        return FileUtils.bitmapToBytes(bitmap, 100);
    }

    /**
     * Returns null when the JSON is invalid or lacks fileUrl, because the JSONException is caught;
     * FileServiceImpl turns that null into error 10000.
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
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String type = map.getMimeTypeFromExtension("png");
        if (TextUtils.isEmpty(type) || "file/*".equals(type)) {
            return "application/octet-stream";
        } else {

            return type;
        }
    }

    /**
     * Adds no extra headers and no form parameters; the body carries the whole upload.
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
