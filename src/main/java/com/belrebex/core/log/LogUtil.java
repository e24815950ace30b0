package com.belrebex.core.log;

import com.belrebex.core.util.AppLogger;

/** Debug logging for widgets; written through AppLogger. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }
}
