// Stand-in for the Pangle mediation's com.bytedance.sdk.openadsdk.mediation.init.MediationConfig: accepted
// and not used, since the stand-in loads no ads.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    public static class Builder {
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
