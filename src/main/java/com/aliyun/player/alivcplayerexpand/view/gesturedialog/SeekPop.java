/*
 * Shows a transparent popup with the seek position, the total duration and a percent progress bar.
 * The constructor stores the target position and sets only the bar. The position and duration
 * texts are first filled in by updatePosition, which does not change the stored position.
 */
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;

/**
 * Class desc   拖动弹出框
 */
public class SeekPop extends PopupWindow {
    public TextView tvPos;
    public TextView tvDuration;
    public ProgressBar pb;
    public long pos;
    public String tag = "VolumePop";

    public SeekPop(Activity activity, long targetPos, long duration) {
        super(activity);
        this.pos = targetPos;
        View contentView = ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_seek, null);
        contentView.measure(0, 0);
        setContentView(contentView);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        tvPos = contentView.findViewById(R.id.tvPos);
        tvDuration = contentView.findViewById(R.id.tvDuration);
        pb = contentView.findViewById(R.id.pb);
        // Multiplying by 1.0 forces floating division; 30000 of 120000 ms gives 25. A zero
        // duration gives NaN (cast to 0) or infinity (cast to Integer.MAX_VALUE).
        pb.setProgress((int) (targetPos / (duration * 1.0) * 100));
    }


    /**
     * Returns the position given to the constructor, not the latest value passed to
     * updatePosition.
     */
    public long getFinalPosition() {
        return pos;
    }

    @SuppressLint("SetTextI18n")
    public void updatePosition(long position, long duration) {
        tvPos.setText(TimeFormater.formatMs(position));
        tvDuration.setText("/" + TimeFormater.formatMs(duration));
        // Uses the same percent formula as the constructor, so the bar stays consistent with the
        // initial display.
        pb.setProgress((int) (position / (duration * 1.0) * 100));
    }
}
