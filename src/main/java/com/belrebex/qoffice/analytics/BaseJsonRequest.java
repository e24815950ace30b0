/*
 * Base for Volley requests that turn a text response into T. parseNetworkResponse turns the body
 * bytes into a string, gunzipped when a subclass overrides isGZip. It then checks a JSON envelope
 * of code, success and msg for a business failure and otherwise passes the string to the
 * subclass's parseJson. Subclasses also supply the parameters and headers; getBody serializes the
 * parameters as JSON or as form-encoding depending on getBodyContentType. Parsed results reach the
 * listener given to the constructor through deliverResponse, and caching is switched off in the
 * constructor.
 */
package com.belrebex.qoffice.analytics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrebex.component.AppContext;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.NetworkResponse;
import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.core.util.GzipUtils;
import com.belrebex.uban.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description 处理返回的json
 */
public abstract class BaseJsonRequest<T> extends Request<T> {

    public static final String PROTOCOL_CHARSET = "UTF-8";

    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_NORMAL = "text/plain";
    public static final String CONTENT_TYPE_URLENCODE = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_OCTET = "application/octet-stream";

    /**
     * Receives each parsed success; deliverResponse calls it without a null check, so the
     * constructor needs a non-null listener.
     */
    private Response.Listener<T> mListener;

    public BaseJsonRequest(int method, String url, Response.Listener<T> rl,
                           Response.ErrorListener el) {
        super(method, url, el);
        setShouldCache(false);
        mListener = rl;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        byte[] data = response.data;
        VolleyError error = null;

        String parsed = null;
        // An empty or missing body skips all parsing. Under a 2xx status it returns Response.error
        // with no error built, which counts as success; otherwise the generic server_error text.
        if (data != null && data.length > 0) {
            // A decompression or decoding failure leaves parsed null, which skips the JSON checks,
            // and the stored error is returned at the end.
            if (isGZip()) {
                try {
                    parsed = GzipUtils.decompressGzip(data);
                } catch (Exception e) {
                    error = new VolleyError(e);
                }
            } else {
                try {
                    parsed = new String(data, PROTOCOL_CHARSET);
                } catch (UnsupportedEncodingException e) {
                    error = new VolleyError(e);
                }
            }

            //解析data数据
            if (!TextUtils.isEmpty(parsed)) {
                //处理response code为200时处理
                if (response.statusCode == 200) {
                    try {
                        // A business failure needs both code != 200 and success false. For
                        // example, {"code":500,"success":true} still goes to parseJson, and a body
                        // lacking code or success throws here and also falls through to parseJson.
                        JSONObject json = new JSONObject(parsed);
                        int cmd = json.getInt("code");
                        boolean flag = json.getBoolean("success");
                        //表示业务逻辑处理失败
                        if (cmd != 200 && !flag) {
                            String msg = json.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                error = new VolleyError(msg);
                            } else {
                                error = new VolleyError(AppContext.getContext().getResources().getString(R.string.server_error));
                            }
                            return Response.error(error);
                        }
                    } catch (Throwable e) {
                        // 响应体不是约定格式时直接交给 parseJson 解析
                    }
                    T retResponse = parseJson(parsed);
                    // The null cache entry keeps the result out of Volley's cache.
                    return Response.success(retResponse, null);

                } else {
                    try {
                        // A JSON body with code and msg gives an error that carries the server's
                        // code. A missing msg makes getString throw, so the catch gives the
                        // generic server_error text with no code set.
                        JSONObject json = new JSONObject(parsed);
                        int cmd = json.getInt("code");
                        String msg = json.getString("msg");

                        if (!TextUtils.isEmpty(msg)) {
                            error = new VolleyError(msg);
                        } else {
                            error = new VolleyError(AppContext.getContext().getResources().getString(R.string.server_error));
                        }
                        error.code = cmd;
                    } catch (Exception ex) {
                        error =
                                new VolleyError(AppContext.getContext().getResources().getString(R.string.server_error));
                    }
                }
            }
        }

        // An error already set by a decode failure or by the non-200 branch is returned unchanged;
        // a null error gets the generic message only when the status is outside 2xx.
        if (error == null && (response.statusCode < 200 || response.statusCode >= 300)) {
            error = new VolleyError(AppContext.getContext().getResources().getString(R.string.server_error));
        }
        return Response.error(error);
    }

    /**
     * 解析json为实体类型的抽象方法。
     *
     * @param result 响应体的字符串内容
     */
    protected abstract T parseJson(String result);


    /**
     * 请求的参数封装。
     *
     * @return Request 的参数
     */
    protected abstract Map<String, String> getPostParams();

    /**
     * 请求的 header。
     *
     * @param headers 已有 header
     */
    protected abstract void setHeaderParams(Map<String, String> headers);


    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE_NORMAL;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    /**
     * Subclasses return true when the server sends gzip bytes, so the body goes through GzipUtils
     * instead of plain UTF-8 decoding.
     */
    protected boolean isGZip() {
        return false;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Null or empty params give no body. The default content type is text/plain, so the JSON
        // branch runs unless a subclass switches to form-encoding. getBytes() there uses the
        // platform default charset.
        Map<String, String> params = getPostParams();
        if (params != null && params.size() > 0) {
            if (CONTENT_TYPE_URLENCODE.equals(getBodyContentType())) {
                return encodeParameters(params, PROTOCOL_CHARSET);
            } else {
                Gson gson = new Gson();
                return gson.toJson(params).getBytes();
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on every call and filled only by the subclass.
        HashMap<String, String> headers = new HashMap<>();
        setHeaderParams(headers);
        return headers;
    }

}
