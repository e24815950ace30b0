/*
 * Wraps either a system WebView or a Tencent X5 WebView behind one small API for reading the URL,
 * loading, reloading and scrolling. Each constructor sets one of the two fields, and every call
 * forwards to whichever field is non-null, checking X5 first.
 */
package com.belrebex.core.common.jsbridge;

import android.webkit.WebView;

public class ProxyWebview {
    WebView webview;
    com.tencent.smtt.sdk.WebView txWebview;

    public ProxyWebview(com.tencent.smtt.sdk.WebView webView) {
        this.txWebview = webView;
    }

    public ProxyWebview(WebView localWebView) {
        this.webview = localWebView;
    }

    public String getUrl() {
        if (txWebview != null) {
            return txWebview.getUrl();
        }
        if (webview != null) {
            return webview.getUrl();
        }
        // Returns an empty string rather than null when no view is wrapped.
        return "";
    }

    public void loadUrl(String url) {
        // The checks are independent, so if both fields were set both views would load the URL.
        if (txWebview != null) {
            txWebview.loadUrl(url);
        }
        if (webview != null) {
            webview.loadUrl(url);
        }
    }

    public void reload() {
        if (txWebview != null) {
            txWebview.reload();
        }
        if (webview != null) {
            webview.reload();
        }
    }

    public void scrollTo(int mWebViewScrollX, int mWebViewScrollY) {
        if (txWebview != null) {
            txWebview.scrollTo(mWebViewScrollX, mWebViewScrollY);
        }
        if (webview != null) {
            webview.scrollTo(mWebViewScrollX, mWebViewScrollY);
        }
    }
}
