/*
 * Tencent X5 WebView subclass that drops any Throwable thrown while loading a URL and forwards
 * each scroll change to one optional callback.
 */
package com.belrebex.core.common.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class BelrebexWebViewX5 extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public BelrebexWebViewX5(final Context context) {
        super(context);
    }

    public BelrebexWebViewX5(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BelrebexWebViewX5(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadUrl(String url) {
        try {
            // Any failure, Errors included, is swallowed silently, so callers get no signal that
            // the load did not start.
            super.loadUrl(url);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new horizontal and vertical offsets are forwarded; a null callback turns
        // forwarding off, and setting another replaces the previous one.
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }
}
