/*
 * Formats a count of seconds as zero-padded minutes and seconds, so 125 becomes "02:05" and 3599
 * becomes "59:59".
 */
package com.belrebex.qoffice.biz.recording;

public class TimeFormatter {

    public static String formatDuration(int seconds) {
        int minute = seconds / 60;
        int second = seconds % 60;
        return twoDigits(minute) + ":" + twoDigits(second);
    }

    private static String twoDigits(int n) {
        return n < 10 ? "0" + n : n + "";
    }
}
