package com.belrebex.component.util;

import android.content.Context;
import android.webkit.CookieManager;

/** Web pages' state kept for the app: their cookies, in the system WebView and in the X5 one. */
public class ActivityUtils {
	public static void clearCookies(Context context) {
		CookieManager.getInstance().removeAllCookies(null);
		CookieManager.getInstance().flush();
	}

	public static void clearX5Cookies(Context context) {
		com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
	}
}
