/*
 * Singleton that starts the Pangle content SDK and passes widget building and loading requests on
 * to DPSdk.factory(). init stores the Application, resets the retry counter and calls initDp.
 * initDp builds a config whose privacy controller refuses every device identifier, then calls
 * DPSdk.init and DPSdk.start. The asynchronous start callback records the outcome in isDPStarted
 * and tries once more after a failure. The build and load methods fetch the factory on every call
 * and add no logic of their own.
 */
package com.tt.video.base;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.json.JSONObject;

/**
 * <pre>
 *     desc  : 穿山甲内容输出的管理类
 * </pre>
 */

public final class DPManageHolder {
    /**
     * Log tag for the start callback's result line.
     */
    public String tag = "DPManageHolder";

    /**
     * Volatile together with the double-checked lock in getInstance, so only one instance is
     * created and other threads see it fully built.
     */
    public static volatile DPManageHolder sInstance;

    /**
     * Must be set before initDp runs, because initDp passes it to LuckConfig and DPSdk.init; init
     * sets it first.
     */
    public Application mApplication;

    public static DPManageHolder getInstance() {
        if (sInstance == null) {
            synchronized (DPManageHolder.class) {
                if (sInstance == null) sInstance = new DPManageHolder();
            }
        }
        return sInstance;
    }

    /**
     * Call this, not initDp, to start the SDK: it sets the Application and gives the start a fresh
     * retry budget.
     */
    public void init(Application context) {
        mApplication = context;
        // Resetting the counter here lets each init call make up to two start attempts.
        num = 0;
        // Only catches exceptions thrown synchronously by the first initDp; the retry runs inside
        // the start callback, outside this try.
        try {
            initDp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and written only by the start callback: false until a start succeeds, and set back to
     * false by a failed attempt.
     */
    public static boolean isDPStarted;//是否初始化完成

    /**
     * Looked up again on each call rather than cached.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    public void notifyUserInfo() {
    }

    /**
     * 初始化
     */
    public int num;//初始化次数
    /**
     * Builds the config, registers it and starts the SDK; the outcome is known only when the start
     * callback runs.
     */
    public void initDp() {
        // Debug logging on, A/B testing left enabled, not flagged as a new user, alive seconds 0,
        // normal article font.
        DPSdkConfig.Builder builder = new DPSdkConfig.Builder()
                .debug(true) // 是否开启调试模式
                .disableABTest(false) // 是否禁用 AB 测试
                .newUser(false)
                .aliveSeconds(0)
                .fontStyle(DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL); // 字体样式
        // The luck feature is disabled, but the Application is still supplied to its config.
        builder.luckConfig(new DPSdkConfig.LuckConfig().application(mApplication).enableLuck(false));
        DPSdkConfig config = builder.build();
        // Every permission check returns false and every identifier getter returns null, so the
        // SDK is given no phone state, Android ID, IMEI, IMSI, OAID, GAID, MAC, serial number,
        // ICCID or operator info; teenager mode is off.
        config.setPrivacyController(new IDPPrivacyController() {
            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public String getAndroidId() {
                return null;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getImsi() {
                return null;
            }

            @Override
            public boolean isCanUseOAID() {
                return false;
            }

            @Override
            public boolean isCanUseGAID() {
                return false;
            }

            @Override
            public boolean isCanUseMac() {
                return false;
            }

            @Override
            public boolean isCanUseSerialNumber() {
                return false;
            }

            @Override
            public boolean isCanUseICCID() {
                return false;
            }

            @Override
            public boolean isTeenagerMode() {
                return false;
            }

            @Override
            public boolean isCanUseOperatorInfo() {
                return false;
            }
        });

        // init must come before start; "config.json" is handed to the SDK by name only.
        DPSdk.init(mApplication, "config.json", config);
        DPSdk.start((success, message) -> {
            Log.e(tag, "穿山甲-内容输出初始化 b = " + success + " s = " + message);
            isDPStarted = success;
            if (!success) {
                // Example: the first failure makes num 1 and calls initDp again; if that also
                // fails, num becomes 2 and the callback returns, so at most two attempts are made.
                num++;
                if (num==2) return;
                initDp();
            }
        });
    }

    /**
     * 构建宫格 Widget，各类 Widget 的构建都是 IDPWidgetFactory 接口中的方法，用来生成指定样式的 Widget
     */
    public IDPWidget buildGridWidget(DPWidgetGridParams dpWidgetGridParams) {
        // Builder methods return the widget synchronously; load methods below deliver theirs
        // through the callback.
        return getFactory().createGrid(dpWidgetGridParams);
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams dpWidgetDrawParams) {
        return getFactory().createDraw(dpWidgetDrawParams);
    }

    // 新闻详情
    public void enterNewsDetail(DPWidgetNewsParams dpWidgetNewsParams, long groupId, String groupSource) {
        // Opens a news detail for the given group id and source; nothing is returned.
        getFactory().enterNewsDetail(dpWidgetNewsParams, groupId, groupSource);
    }

    /**
     * 构建双列 Widget，各类 Widget 的构建都是 IDPWidgetFactory 接口中的方法，用来生成指定样式的 Widget
     */
    public IDPWidget buildDoubleFeedWidget(DPWidgetGridParams params) {
        return getFactory().createDoubleFeed(params);
    }

    /**
     * 构建多标签新闻 Widget，各类 Widget 的构建都是 IDPWidgetFactory 接口中的方法，用来生成指定样式的 Widget
     */
    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsTabs(params);
    }

    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsOneTab(params);
    }

    /**
     * 加载 Banner，接口在 IDPWidgetFactory 中
     */
    public void loadBanner(DPWidgetBannerParams dpWidgetBannerParams, IDPWidgetFactory.Callback callback) {
        // The banner arrives through the callback, not as a return value, and the same holds for
        // the other load methods.
        getFactory().loadBanner(dpWidgetBannerParams, callback);
    }

    /**
     * 加载浮层
     */
    public void loadBubble(DPWidgetBubbleParams dpWidgetBubbleParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(dpWidgetBubbleParams, callback);
    }

    /**
     * 加载视频卡片 Widget
     */
    public void loadVideoCard(DPWidgetVideoCardParams dpWidgetVideoCardParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoCard(dpWidgetVideoCardParams, callback);
    }

    /**
     * 加载自定义样式的视频 Widget
     */
    public void loadCustomVideoCard(DPWidgetVideoCardParams dpWidgetVideoCardParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(dpWidgetVideoCardParams, callback);
    }

    /**
     * 加载小视频卡片 Widget
     */
    public void loadSmallVideoCard(DPWidgetVideoCardParams dpWidgetVideoCardParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadSmallVideoCard(dpWidgetVideoCardParams, callback);
    }

    /**
     * 加载段子信息流 Widget
     */
    public void loadTextChain(DPWidgetTextChainParams dpWidgetTextChainParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(dpWidgetTextChainParams, callback);
    }

    /**
     * 加载单个 feed 视频 Widget
     */
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams dpWidgetVideoSingleCardParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(dpWidgetVideoSingleCardParams, callback);
    }

    /**
     * 加载新闻视频 Widget，与 loadVideoSingleCard 方法功能相似
     */
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams dpWidgetVideoSingleCardParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard4News(dpWidgetVideoSingleCardParams, callback);
    }

    /**
     * 加载通知、私信、金币 Widget
     */
    public void loadInnerPush(DPWidgetInnerPushParams dpWidgetInnerPushParams, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(dpWidgetInnerPushParams, callback);
    }

    public void loadPush(DPWidgetNewsParams params) {
        // Forwards the params to the factory's pushNews.
        getFactory().pushNews(params);
    }

    public void uploadLog(String type, String message, JSONObject extra) {
        // Passes type, message and extra JSON straight to the factory's uploadLog.
        getFactory().uploadLog(type, message, extra);
    }
}
