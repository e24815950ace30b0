/*
 * Wraps a data callback so results and errors are dropped once the owning Activity is gone.
 * onDataReceived hands the value to the subclass's onDataSuccess unless the context is an Activity
 * that is destroyed (API 17 and up) or finishing (older versions). onException runs the same
 * check, then shows the error message as a toast after a 300 ms delay.
 */
package com.belrebex.core.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belrebex.component.util.ToastUtils;

/**
 * 安全回调包装 实现基本的Activity安全退出检查
 */
public abstract class SafeCallback<T> implements DataCallback<T> {

    /**
     * Error code for being logged out elsewhere; onException returns silently for it, with no
     * toast.
     */
    public static final int CODE_LOGOUT = 100;

    /**
     * A null context still lets data through in onDataReceived, but makes onException return at
     * once.
     */
    protected Context mContext;

    public SafeCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onDataReceived(T obj) {
        // ---------------
        // SafeCallback
        // as the name implies
        // the callback is safe
        // ---------------

        if (mContext != null) {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                // isDestroyed exists only from API 17, so older versions fall back to isFinishing.
                if (android.os.Build.VERSION.SDK_INT >= 17) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                } else {
                    if (activity.isFinishing()) {
                        return;
                    }
                }
            }
        }

        onDataSuccess(obj);
    }

    protected abstract void onDataSuccess(T obj);

    @Override
    public void onException(int errorCode, String errorMsg) {
        if (mContext == null) {
            return;
        }

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (activity.isDestroyed()) {
                    return;
                }
            } else {
                if (activity.isFinishing()) {
                    return;
                }
            }
        }
        //如果是被挤下线的话就不显示
        if (errorCode == CODE_LOGOUT) {
            return;
        }

        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToastDelayed(mContext, errorMsg, 300L);
        }

    }

    /**
     * Empty by default; subclasses override it to receive progress.
     */
    public void onProgress(Object obj, int progress) {

    }

}
