/*
 * Requests feed ads for a slot and passes either the first ad or a single error signal to an
 * OnAdLoadListener. The listener is read when the answer arrives, not when the request starts, so
 * it can be set after loadListAd and still be called. An error and an empty result both reach
 * onAdLoadError.
 */
package com.tt.video.utils;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.tt.video.Interface.OnAdLoadListener;
import com.tt.video.base.TTAdManagerHolder;

import java.util.List;

public class AdUtils {

    public String tag = "AdUtils";
    public Context context;
    public OnAdLoadListener listener;

    public AdUtils(Context context) {
        this.context = context;
    }

    /**
     * Asks for up to three ads sized to screen width by 340 dp, muted. Each call creates its own
     * loader, and calls do not cancel one another.
     */
    public void loadListAd(String slotId) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId) //广告位id
                .setAdCount(3)
                .setUserID("143431") //用户id
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context), UIUtils.dp2px(context, 340))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true) //主动控制广告物料是否有声音
                        .setVolume(0.7f)
                        .build())
                .build();

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(tag, "穿山甲-信息流-请求广告失败" + " i = " + code + " " + "s = " + message);

                // Without a listener the error is only logged.
                if (listener != null) listener.onAdLoadError();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Log.e(tag, "穿山甲-信息流-请求广告成功");
                if (listener != null) {
                    // An empty or null list counts as a failure, so the listener never gets a null
                    // ad.
                    if (ads == null || ads.size() == 0) {
                        listener.onAdLoadError();
                    } else {
                        // Only the first ad is passed on; the rest are dropped.
                        listener.onAdLoadSuccess(ads.get(0));
                    }
                }
            }

        });
    }

    public void setListener(OnAdLoadListener listener) {
        this.listener = listener;
    }

}
