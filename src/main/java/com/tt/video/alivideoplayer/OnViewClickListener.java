/*
 * Tap callbacks from a player overlay; ControlCacheView uses the back, play and lock methods, and
 * sends other controls through onClick(View) by id.
 */
package com.tt.video.alivideoplayer;

import android.view.View;

/**
 * 子View点击回调监听
 */
public interface OnViewClickListener {

    /**
     * 播放点击的回调
     */
    void onPlayClick();

    /**
     * 点击锁屏的回调
     */
    void onLockClick();

    /**
     * 返回按钮的回调
     */
    void onBackClick();
    void onBackClick(View view);

    void onScreenClick();

    void onClick(View view);

    void onSpeedClick();

    void onAdSkipClick();
}
