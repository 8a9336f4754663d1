// Stand-in for Baidu mobads' com.baidu.mobads.sdk.api.CpuAdView: an empty RelativeLayout that keeps its
// app id and channel id; requestData and the lifecycle calls show nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Map;

public class CpuAdView extends RelativeLayout {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> statusData);
    }

    private final String appId;
    private final int channelId;

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param) {
        super(context);
        this.appId = appId;
        this.channelId = channelId;
    }

    public void requestData() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
