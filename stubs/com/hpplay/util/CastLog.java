// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// its log, written to Android's log.
package com.hpplay.util;

import android.util.Log;

public final class CastLog {
    private CastLog() {
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable("HpplayCast", Log.DEBUG);
    }

    public static void trace(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
