/*
 * Builds javascript: URLs that call window.JSBridge.onSuccess in the page with a callback id and a
 * result object, and loads them through a ProxyWebview. Each method returns silently when the
 * response, callback id or view is missing, then formats and loads the call inside a task given to
 * ThreadUtils.execute. They differ in embedding: callJsNew escapes the response and inserts it as
 * raw data with code 200, callAppJs inserts it unescaped with the caller's code, and callParentJs
 * escapes it and serializes it as a JSON string field.
 */
package com.belrebex.core.common.jsbridge;

import android.text.TextUtils;

import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class ResponeUtil {

    /**
     * The escaped response is inserted verbatim, so its text must already be a JavaScript value
     * such as JSON; example: response {"a":1} with id 7 gives
     * javascript:window.JSBridge.onSuccess('7',{"code":200,"data":{"a":1}}).
     */
    public static void callJsNew(final ProxyWebview webView, final String callbackId,
                                 final Object responeStr) {
        if (responeStr == null) {
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (webView == null) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String res = responeStr.toString();
                // Backslashes are doubled first so the backslashes added by the next replacements
                // are not doubled again; a newline ends up as the two characters backslash and n.
                res = res.replace("\\", "\\\\");
                res = res.replace("\r", "\\r");
                res = res.replace("\t", "\\t");
                res = res.replace("\n", "\\n");

                String returnValue;
                // An empty response string leaves out the data field, giving {"code":200}.
                if (TextUtils.isEmpty(res)) {
                    returnValue = String.format(
                            "javascript:window.JSBridge.onSuccess('%s',"
                                    + "{\"code\":%s})",
                            callbackId, "200");
                } else {
                    returnValue = String.format(
                            "javascript:window.JSBridge.onSuccess('%s',"
                                    + "{\"code\":%s,\"data\":%s})",
                            callbackId, "200", res);
                }
                webView.loadUrl(returnValue);
            }
        });
    }


    /**
     * Unlike callJsNew, the response is not escaped, and the numeric code is concatenated into the
     * pattern, so code 500 yields {"code":500,"data":...}.
     */
    public static void callAppJs(final ProxyWebview webView, final int code, final String callbackId,
                                 final Object responeStr) {
        if (responeStr == null) {
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (webView == null) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String res = responeStr.toString();

                String returnValue;
                if (TextUtils.isEmpty(res)) {
                    returnValue = String.format(
                            "javascript:window.JSBridge.onSuccess('%s',"
                                    + "{\"code\":" + code + "})",
                            callbackId);
                } else {
                    returnValue = String.format(
                            "javascript:window.JSBridge.onSuccess('%s',"
                                    + "{\"code\":" + code + ",\"data\":%s})",
                            callbackId, res);
                }
                webView.loadUrl(returnValue);
            }
        });
    }



    public static void callParentJs(final ProxyWebview webView, final String callbackId,
                                    final Object responeStr) {
        if (responeStr == null) {
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (webView == null) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String res = responeStr.toString();

                res = res.replace("\\", "\\\\");
                res = res.replace("\r", "\\r");
                res = res.replace("\t", "\\t");
                res = res.replace("\n", "\\n");
                String returnValue = null;
                if (TextUtils.isEmpty(res)) {
                    returnValue = String.format(
                            "javascript:window.JSBridge.onSuccess('%s',"
                                    + "{\"code\":%s})",
                            callbackId, "200");
                } else {
                    // The map is serialized by JsonUtils, so data reaches the page as a string
                    // holding the escaped text rather than as a nested object, and code becomes
                    // the number 200.
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", 200);
                    map.put("data", res);
                    String mapJson = JsonUtils.toJson(map);
                    // The callback id is concatenated inside single quotes without escaping, as in
                    // the other methods, so it must not contain a single quote.
                    returnValue = "javascript:window.JSBridge.onSuccess('" + callbackId + "'," +
                            mapJson +
                            ")";
                }
                webView.loadUrl(returnValue);
            }
        });
    }

}
