// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTSplashAd (type only: the stand-in never
// delivers an ad).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    void setSplashInteractionListener(AdInteractionListener listener);

    void setSplashClickEyeListener(ISplashClickEyeListener listener);

    View getSplashView();
}
