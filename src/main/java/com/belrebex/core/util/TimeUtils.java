package com.belrebex.core.util;

/** Checks of picked times against the present. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Whether the moment (millis) is already past, by server time. */
    public static boolean isBeforeLoginTime(long time) {
        return DateFormatter.isBeforeLoginTime(time);
    }
}
