/*
 * Reports the result of loading a feed ad: the loaded ad, or a failure.
 */
package com.tt.video.Interface;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public interface OnAdLoadListener {
    void onAdLoadSuccess(TTFeedAd ad);

    void onAdLoadError();
}
