// Stand-in for the Pangle mediation's com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot: accepted
// and not used, since the stand-in fills no ads.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
