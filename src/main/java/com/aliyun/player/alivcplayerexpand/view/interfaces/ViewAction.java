package com.aliyun.player.alivcplayerexpand.view.interfaces;

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;

/**
 * A layer of the player (e.g. the controls) that the player shows, hides and resets.
 */
public interface ViewAction {

    /** Why a layer is hidden: Normal (e.g. the auto-hide timer) or End (playback ended). */
    enum HideType {
        Normal, End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode mode);
}
