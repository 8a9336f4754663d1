package com.tt.video.videodownload.sdk.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class VideoStorageUtils {

    private VideoStorageUtils() {
    }

    /** "Phone storage": Download/video in the app's external files dir, or in its internal files dir without one. */
    public static File getVideoCacheDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "Download" + File.separator + "video");
        dir.mkdirs();
        return dir;
    }

    /** "App storage": video in the app's internal files dir. */
    public static File getVideoCacheDir1(Context context) {
        File dir = new File(context.getFilesDir(), "video");
        dir.mkdirs();
        return dir;
    }

    /** "300B", "1.5KB", "12.0MB", "1.2GB"; zero or unknown (negative) sizes give "0B". */
    public static String getSizeStr(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
