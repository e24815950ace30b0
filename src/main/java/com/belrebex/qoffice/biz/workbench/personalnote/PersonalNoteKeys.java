/*
 * Turns a reminder's repeat type and time into a string key. Types 0 and 5 use the full formatted
 * date-time; the other types use a day number and the hour-minute digits, joined by a dash.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.component.util.date.DateUtils;

import java.util.Calendar;

public class PersonalNoteKeys {

    /**
     * Example: a time part of "09:30" becomes "0930", so type 1 yields "0-0930" and type 2 on a
     * Sunday yields "7-0930". Types outside 0 to 6 leave the key null, and so does a formatted
     * string with no space-separated time part, because the exception is caught.
     */
    public static String buildKey(int repeatType, long timestamp, int weekIndex) {
        String key = null;
        try {
            if (repeatType == 0 || repeatType == 5) {
                key = DateUtils.formatDateTime(timestamp);
            } else {
                String[] times = DateUtils.formatDateTime(timestamp).split(" ");
                String hourAndMin = times[1].replace(":", "");
                Calendar c = DateUtils.getCalendar();
                switch (repeatType) {
                    case 1:
                        key = "0-" + hourAndMin;
                        break;
                    case 2:
                        c.setTimeInMillis(timestamp);
                        // DAY_OF_WEEK counts Sunday as 1, so subtracting one and mapping 0 to 7
                        // numbers the days Monday 1 through Sunday 7.
                        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
                        week = week == 0 ? 7 : week;
                        key = week + "-" + hourAndMin;
                        break;
                    case 3:
                        c.setTimeInMillis(timestamp);
                        int monthDay = c.get(Calendar.DAY_OF_MONTH);
                        key = monthDay + "-" + hourAndMin;
                        break;
                    case 4:
                        key = "";
                        // Builds entries for days 1 to 5 joined by "|", giving five entries and
                        // four separators.
                        for (int i = 1; i <= 5; i++) {
                            key += i + "-" + hourAndMin;
                            if (i != 5) {
                                key += "|";
                            }
                        }
                        break;
                    case 6:
                        key = weekIndex + "-" + hourAndMin;

                }
            }
        }catch (RuntimeException e){
            // unparsable time string: no key
        }
        return key;
    }
}
