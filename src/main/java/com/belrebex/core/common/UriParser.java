/*
 * Turns a deep-link Uri into an ActivityHandler, or returns null when it isn't recognized.
 * parseUri accepts only the zjny scheme with a non-empty host and passes that host as the action
 * to parseAction. parseAction knows two actions: launch with a path starting /main, and outershare
 * with a JSON data query parameter.
 */
package com.belrebex.core.common;

import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.core.common.action.ForwardToChatAction;
import com.belrebex.core.common.action.OpenMainAction;

import org.json.JSONException;
import org.json.JSONObject;

public class UriParser {
    public static ActivityHandler parseUri(Uri uri, ActionListener listener) {
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }

        if (!"zjny".equals(scheme)) {
            return null;
        }

        String authority = uri.getHost();
        if (TextUtils.isEmpty(authority)) {
            return null;
        }

        String path = uri.getEncodedPath();
        String action = authority;

        ActivityHandler activityHandler = parseAction(uri, action, path, listener);

        return activityHandler;
    }

    public static ActivityHandler parseAction(Uri uri, String action, String path, ActionListener listener) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }

        ActivityHandler actionHandler;
        if (action.equals("launch")) {
            if (path.startsWith("/main")) {
                actionHandler = new OpenMainAction("", listener);
                return actionHandler;
            }
        } else if (action.equals("outershare")) {
            // getQueryParameter returns the decoded value. Missing JSON fields become empty
            // strings through optString, and invalid JSON is logged and yields null.
            final String data = uri.getQueryParameter("data");
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.optString("title");
                    String desc = jsonObject.optString("desc");
                    String link = jsonObject.optString("link");
                    String pic = jsonObject.optString("pic");
                    String from = jsonObject.optString("from");
                    String icon = jsonObject.optString("icon");
                    // The constructor takes the listener second, between title and desc.
                    actionHandler = new ForwardToChatAction(title, listener,desc, pic, link, from, icon);
                    return actionHandler;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
