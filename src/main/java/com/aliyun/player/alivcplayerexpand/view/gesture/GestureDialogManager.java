package com.aliyun.player.alivcplayerexpand.view.gesture;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrighnessPop;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.SeekPop;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.VolumePop;

/**
 * The brightness, volume and seek popups of a player's drag gestures. show* opens a popup
 * centred on the player once per gesture (later calls while it is showing are ignored, so the
 * value at the start of the gesture stays the base); update* takes the total drag of the gesture
 * and returns the new value; dismiss* closes it at the end of the gesture.
 */
public class GestureDialogManager {

    public Activity mActivity;
    public BrighnessPop mBrightnessPop;
    public VolumePop mVolumePop;
    public SeekPop mSeekPop;
    /** Position when the seek gesture started. */
    public long mSeekStart;

    public GestureDialogManager(Activity activity) {
        mActivity = activity;
    }

    /** @param currentPercent brightness 0–100 at the start of the gesture */
    public void showBrightnessDialog(View parent, int currentPercent) {
        if (mBrightnessPop == null || !mBrightnessPop.isShowing()) {
            mBrightnessPop = new BrighnessPop(mActivity, currentPercent);
            mBrightnessPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /** @param deltaPercent drag down in percent of the height (down darkens); returns 0–100 */
    public int updateBrightnessDialog(int deltaPercent) {
        if (mBrightnessPop == null) {
            return 0;
        }
        int target = mBrightnessPop.getTargetBrightnessPercent(deltaPercent);
        mBrightnessPop.updateBrightness(target);
        return target;
    }

    public void dismissBrightnessDialog() {
        if (mBrightnessPop != null && mBrightnessPop.isShowing()) {
            mBrightnessPop.dismiss();
        }
        mBrightnessPop = null;
    }

    /** @param currentVolume stream volume at the start of the gesture */
    public void showVolumeDialog(View parent, int currentVolume) {
        if (mVolumePop == null || !mVolumePop.isShowing()) {
            mVolumePop = new VolumePop(mActivity, currentVolume);
            mVolumePop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /** @param delta drag down in volume steps (down is quieter); returns the target volume 0–15 */
    public int updateVolumeDialog(int delta) {
        if (mVolumePop == null) {
            return 0;
        }
        int target = mVolumePop.getTargetVolume(delta);
        mVolumePop.updateVolume(target);
        return target;
    }

    public void dismissVolumeDialog() {
        if (mVolumePop != null && mVolumePop.isShowing()) {
            mVolumePop.dismiss();
        }
        mVolumePop = null;
    }

    /** @param position playback position (ms) at the start of the gesture */
    public void showSeekDialog(View parent, int position) {
        if (mSeekPop == null || !mSeekPop.isShowing()) {
            mSeekStart = position;
            mSeekPop = new SeekPop(mActivity, position, 0);
            mSeekPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * @param currentPos    position now (used if no seek popup is open)
     * @param deltaPosition drag in ms since the gesture started (positive seeks forward)
     * @return the target position, 0..duration
     */
    public int updateSeekDialog(long duration, long currentPos, long deltaPosition) {
        long start = mSeekPop != null ? mSeekStart : currentPos;
        long target = Math.max(0, Math.min(start + deltaPosition, duration));
        if (mSeekPop != null) {
            mSeekPop.updatePosition(target, duration);
        }
        return (int) target;
    }

    public void dismissSeekDialog() {
        if (mSeekPop != null && mSeekPop.isShowing()) {
            mSeekPop.dismiss();
        }
        mSeekPop = null;
    }
}
