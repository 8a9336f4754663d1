// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTFeedAd (type only).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public interface TTFeedAd extends TTNativeAd {
    void setExpressRenderListener(MediationExpressRenderListener listener);
}
