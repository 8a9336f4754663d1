/*
 * Starts the Pangle ad SDK once per process and starts the content SDK after it. doInit builds a
 * TTAdConfig with the app name, a custom privacy controller and mediation segment info, then calls
 * TTAdSdk.init and TTAdSdk.start. The start callback calls DPManageHolder.init only on success.
 * sInit is set right after start is requested, so later calls do nothing whatever the outcome. get
 * exposes the SDK's ad manager.
 */
package com.tt.video.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.tt.video.R;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : 穿山甲广告的管理类
 * </pre>
 */

public class TTAdManagerHolder {
    /**
     * Set to true as soon as start is requested, before its callback reports success or failure.
     */
    public static boolean sInit;

    /**
     * Same as doInit; both names lead to the same one-time start.
     */
    public static void init(Application context) {
        doInit(context);
    }

    public static final String TAG = "TTAdManagerHolder";

    public static void doInit(Application context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i(TAG, "穿山甲广告初始化成功: " + TTAdSdk.isInitSuccess());
                    // The content SDK is started only after the ad SDK succeeds; on failure it is
                    // never started from here.
                    DPManageHolder.getInstance().init(context);
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i(TAG, "穿山甲广告初始化失败:  code = " + code + " msg = " + msg);
                }
            });
            // Because this runs regardless of the asynchronous result, a failed start is not
            // retried by a later call.
            sInit = true;
        }
    }

    /**
     * Debug mode and mediation are on; the app name comes from the app_name string resource.
     */
    public static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(context.getResources().getString(R.string.app_name))
                .debug(true)
                .useMediation(true)
                .customController(getTTCustomController())
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(getUserInfoForSegment())
                        .build())
                .build();

    }

    /**
     * Wifi state, external storage writes, audio recording and Android ID are refused. OAID,
     * Android ID and MAC getters fall back to the superclass defaults. Mediation privacy turns off
     * programmatic recommendation but does not limit personal ads.
     */
    public static TTCustomController getTTCustomController() {

        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return false;
                    }
                };
            }
        };
    }

    /**
     * Builds fixed segment info, the same for every user and install, including two custom
     * key-value pairs.
     */
    public static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setUserId("msdk-demo");
        userInfo.setGender("male");
        userInfo.setChannel("msdk-channel");
        userInfo.setSubChannel("msdk-sub-channel");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group");

        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        userInfo.setCustomInfos(customInfos);
        return userInfo;
    }

    /**
     * Returns TTAdSdk's ad manager; no check is made that init has run or succeeded.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
