/*
 * Shows a transparent popup with a volume icon and a progress bar. The bar is set from the
 * starting volume. getTargetVolume turns a gesture delta into a clamped level, and updateVolume
 * moves the bar to a level. The stored volume stays fixed, so deltas are always taken from the
 * start.
 */
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.aliyun.player.alivcplayerexpand.R;

/**
 * Class desc   音量弹出框
 */
public class VolumePop extends PopupWindow {

    public ImageView ivImg;
    public ProgressBar pb;
    public int volume;
    public String tag = "VolumePop";

    public VolumePop(Activity activity, int volume) {
        super(activity);
        this.volume = volume;
        View contentView = ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_volume, null);
        contentView.measure(0, 0);
        setContentView(contentView);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        ivImg = contentView.findViewById(R.id.ivImg);
        pb = contentView.findViewById(R.id.pb);
        ivImg.setImageResource(R.mipmap.ic_volume);
        pb.setProgress(this.volume);
    }

    /**
     * Subtracts the delta and clamps to 0–15 in raw volume steps, not percent; volume 10 with
     * delta -8 gives 18, clamped to 15.
     */
    public int getTargetVolume(int deltaPercent) {
        int ret = this.volume - deltaPercent;
        if (ret > 15) {
            ret = 15;
        } else if (ret < 0) {
            ret = 0;
        }
        return ret;
    }

    public void updateVolume(int volume) {
        Log.e(tag, "volume = " + volume);
        // The bar receives the raw level, so its maximum in the layout decides how full 15
        // appears.
        pb.setProgress(volume);
    }
}
