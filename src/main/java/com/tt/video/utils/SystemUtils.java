/*
 * Answers device identity details: an id that stays the same across calls on this install, plus
 * the brand and model from Build.
 */
package com.tt.video.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class SystemUtils {

    /** The ANDROID_ID, or a random id kept in the settings when the device has none; needs no permission. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The stored fallback is checked before a new one is generated, so a device without
            // ANDROID_ID keeps the same random id after the first call.
            id = String.valueOf(SpUtils.getInstance().get("device_id", ""));
            if (TextUtils.isEmpty(id)) {
                // The dashes are stripped, leaving 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                SpUtils.getInstance().put("device_id", id);
            }
        }
        return id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
