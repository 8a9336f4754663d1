// Stand-in for the Pangle content SDK's com.bytedance.sdk.dp.IDPWidgetFactory: the stand-in's factory
// returns null widgets and its load calls do nothing.
package com.bytedance.sdk.dp;

import org.json.JSONObject;

public interface IDPWidgetFactory {
    interface Callback {
    }

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createDoubleFeed(DPWidgetGridParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    void enterNewsDetail(DPWidgetNewsParams params, long groupId, String groupSource);

    void loadBanner(DPWidgetBannerParams params, Callback callback);

    void loadBubble(DPWidgetBubbleParams params, Callback callback);

    void loadVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadTextChain(DPWidgetTextChainParams params, Callback callback);

    void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadInnerPush(DPWidgetInnerPushParams params, Callback callback);

    void pushNews(DPWidgetNewsParams params);

    void uploadLog(String type, String message, JSONObject extra);
}
