// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// its usage statistics (an analytics service is not rebuilt): nothing is sent.
package com.hpplay.stats;

import android.content.Context;

import java.util.Map;

public final class StatisticManager {
    public static String channel = "";

    private StatisticManager() {
    }

    public static void init(Context context, String appId) {
        channel = context == null ? "" : context.getPackageName();
    }

    public static void recordLogin(Context context) {
    }

    public static void recordLogout(Context context) {
    }

    public static void recordEvent(String event, Map<String, String> values) {
    }

    public static void recordCastStart(String type, String url, String deviceId, String deviceName, String extra) {
    }

    public static void recordCastEnd(String type) {
    }
}
