// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdDislike (type only).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
