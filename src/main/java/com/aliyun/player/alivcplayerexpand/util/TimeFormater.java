package com.aliyun.player.alivcplayerexpand.util;

import java.util.Locale;

/**
 * Player time labels.
 */
public class TimeFormater {

    /** "mm:ss", or "HH:mm:ss" from one hour; negative times show as 00:00. */
    public static String formatMs(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
