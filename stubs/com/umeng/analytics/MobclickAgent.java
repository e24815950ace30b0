// Stand-in for Umeng analytics (not served by a registry; an analytics service is not rebuilt). It
// sends nothing: events and page times are dropped.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static class UMAnalyticsConfig {
        public final String appKey;
        public final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void openActivityDurationTrack(boolean enable) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
