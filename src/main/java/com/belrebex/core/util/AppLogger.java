package com.belrebex.core.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.belrebex.component.AppContext;

/**
 * The app's logger over android.util.Log. Warnings and errors are always written; debug, verbose
 * and the connection trace (loginDebug) only once init has found a debuggable build.
 */
public final class AppLogger {

    private static final String PREFIX = "Yb-";
    private static volatile boolean debugEnabled;

    private AppLogger() {
    }

    /** Reads whether the app is debuggable, which turns on the debug levels. */
    public static void init() {
        ApplicationInfo info = AppContext.getContext() != null ? AppContext.getContext().getApplicationInfo() : null;
        debugEnabled = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void initLogger() {
        init();
    }

    /** Logs a marker line under the common tag. */
    public static void getLogger(String msg) {
        Log.i(PREFIX + "app", String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void debugLog(String tag, String msg) {
        debug(tag, msg);
    }

    public static void loginDebug(String tag, String msg) {
        debug("login-" + tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void warnFormat(String tag, String subTag, String msg) {
        Log.w(PREFIX + tag, subTag + ": " + msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(PREFIX + tag, String.valueOf(msg), e);
    }
}
