package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

/**
 * Brightness helpers of the player's gesture dialogs.
 */
public class BrightnessDialog {

    /**
     * The activity window's brightness in percent (0–100); the system brightness (0–255) when the
     * window does not override it.
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity == null) {
            return 0;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0) {
            return Math.round(Math.min(brightness, 1f) * 100);
        }
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return Math.round(Math.max(0, Math.min(system, 255)) * 100 / 255f);
    }
}
