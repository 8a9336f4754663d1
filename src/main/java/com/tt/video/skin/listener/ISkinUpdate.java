package com.tt.video.skin.listener;

/**
 * A screen that re-applies its skinned attributes when SkinManager changes the skin.
 */
public interface ISkinUpdate {

    void onThemeUpdate();
}
