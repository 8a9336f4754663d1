package com.tt.video.view.banner.Interface;

/**
 * Tap on a banner page; position is the index into the list given to Banner.setImages.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
