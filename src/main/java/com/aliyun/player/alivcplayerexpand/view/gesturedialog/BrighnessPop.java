/*
 * Shows a transparent popup with a brightness icon and a progress bar. The constructor inflates
 * the layout and sets the bar to the starting brightness. The owner then calls
 * getTargetBrightnessPercent to turn a gesture delta into a clamped value and passes that value to
 * updateBrightness to move the bar. The stored brightness is never changed after construction, so
 * every delta is measured from the starting value.
 */
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.aliyun.player.alivcplayerexpand.R;

/**
 * Class desc   亮度弹出框
 */
public class BrighnessPop extends PopupWindow {
    public ImageView ivImg;
    public ProgressBar pb;
    public int brightness;

    public String tag = "VolumePop";

    public BrighnessPop(Activity activity, int brightness) {
        super(activity);
        this.brightness = brightness;
        View contentView = ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_brighness, null);
        // Measuring with zero specs, which are unspecified, gives the content a measured size
        // before the popup is shown.
        contentView.measure(0, 0);
        setContentView(contentView);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        ivImg = contentView.findViewById(R.id.ivImg);
        pb = contentView.findViewById(R.id.pb);
        ivImg.setImageResource(R.mipmap.ic_bightness);
        pb.setProgress(this.brightness);
    }

    /**
     * Clamps the window's screenBrightness to 0.1–1 and scales it by 7, giving 0–7; 0.5 gives 3.5,
     * truncated to 3. The default -1 (no override) clamps to 0.1 and yields 0, and so does a null
     * activity.
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float alpha = lp.screenBrightness;
            if (alpha > 1.0f) {
                alpha = 1f;
            } else {
                if (alpha < 0.1f)
                    alpha = 0.1f;
            }
            return (int) (alpha * 7f);
        }
        return 0;
    }


    /**
     * A positive delta lowers the value and the result is clamped to 0–100; starting at 40 with
     * delta -30 gives 70.
     */
    public int getTargetBrightnessPercent(int deltaPercent) {
        int ret = this.brightness - deltaPercent;
        if (ret > 100) {
            ret = 100;
        } else if (ret < 0) {
            ret = 0;
        }
        return ret;
    }

    public void updateBrightness(int percent) {
        Log.e(tag, "brightness = " + percent);
        pb.setProgress(percent);
    }
}
