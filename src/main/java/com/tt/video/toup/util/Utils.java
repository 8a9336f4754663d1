/*
 * Null checks plus two-way conversion between a millisecond count and an "HH:mm:ss" string.
 */
package com.tt.video.toup.util;

import java.util.Formatter;
import java.util.Locale;

public class Utils {

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static String getStringTime(int cnt) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Milliseconds are truncated to whole seconds, so 3,725,999 ms gives 3725 s, which formats
        // as 01:02:05; hours do not wrap at 24.
        int totalSeconds = cnt / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();

    }

    public static int getIntTime(String time) {
        if (isNull(time)) {
            return 0;
        }
        String[] times = time.split(":");
        // Fewer than three colon-separated fields yield 0, and a non-numeric field makes
        // Integer.valueOf throw NumberFormatException; "01:02:05" gives 3,725,000.
        if (times.length < 3) {
            return 0;
        }
        int hh = Integer.valueOf(times[0]);
        int mm = Integer.valueOf(times[1]);
        int ss = Integer.valueOf(times[2]);
        return (hh * 3600 + mm * 60 + ss) * 1000;
    }
}
