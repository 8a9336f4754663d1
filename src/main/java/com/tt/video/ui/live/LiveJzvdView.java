package com.tt.video.ui.live;

import android.content.Context;
import android.util.AttributeSet;

import com.tt.video.R;

import cn.jzvd.JzvdStd;

/**
 * Jzvd's standard player on the live layout, which holds the standard player's views and the live
 * controls LiveVideoPlayer looks up.
 */
public class LiveJzvdView extends JzvdStd {

    public LiveJzvdView(Context context) {
        super(context);
    }

    public LiveJzvdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_jzvd;
    }
}
