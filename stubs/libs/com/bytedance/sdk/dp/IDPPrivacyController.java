// Stand-in for the Pangle content SDK's com.bytedance.sdk.dp.IDPPrivacyController.
package com.bytedance.sdk.dp;

public interface IDPPrivacyController {
    boolean isCanUsePhoneState();

    String getImei();

    String getAndroidId();

    boolean isCanUseAndroidId();

    String getImsi();

    boolean isCanUseOAID();

    boolean isCanUseGAID();

    boolean isCanUseMac();

    boolean isCanUseSerialNumber();

    boolean isCanUseICCID();

    boolean isTeenagerMode();

    boolean isCanUseOperatorInfo();
}
