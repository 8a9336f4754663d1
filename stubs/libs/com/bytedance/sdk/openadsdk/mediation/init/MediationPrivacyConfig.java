// Stand-in for the Pangle mediation's com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface MediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
