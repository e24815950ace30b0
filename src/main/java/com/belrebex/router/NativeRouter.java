package com.belrebex.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 原生直接跳转
 */
public class NativeRouter {
    private static NativeRouter instance;
    /**
     * Must be set before startNativeActivity, because ComponentName is built from it.
     */
    public static String packageName;

    /**
     * Double-checked locking creates the single shared instance only once.
     */
    public static NativeRouter getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeRouter.class) {
                if (instance == null) {
                    instance = new NativeRouter();
                }
            }
        }
        return instance;
    }

    private NativeRouter() {
    }

    public void startNativeActivity(Context context, String activity, String data) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(packageName, activity);
        intent.setData(Uri.parse("native://rounter?" + data));
        intent.setComponent(comp);
        context.startActivity(intent);
    }

}
