// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.ISplashClickEyeListener (type only).
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean support);
}
