// Stand-in for the Pangle content SDK's com.bytedance.sdk.dp.DPSdk: start() reports success at once; the
// widget factory builds no widgets (see IDPWidgetFactory).
package com.bytedance.sdk.dp;

import android.app.Application;

import org.json.JSONObject;

public class DPSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            return null;
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return null;
        }

        @Override
        public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
            return null;
        }

        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return null;
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return null;
        }

        @Override
        public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String groupSource) {
        }

        @Override
        public void loadBanner(DPWidgetBannerParams params, Callback callback) {
        }

        @Override
        public void loadBubble(DPWidgetBubbleParams params, Callback callback) {
        }

        @Override
        public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        }

        @Override
        public void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        }

        @Override
        public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        }

        @Override
        public void loadTextChain(DPWidgetTextChainParams params, Callback callback) {
        }

        @Override
        public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        }

        @Override
        public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        }

        @Override
        public void loadInnerPush(DPWidgetInnerPushParams params, Callback callback) {
        }

        @Override
        public void pushNews(DPWidgetNewsParams params) {
        }

        @Override
        public void uploadLog(String type, String message, JSONObject extra) {
        }
    };

    public static void init(Application app, String configFile, DPSdkConfig config) {
    }

    public static void start(StartListener listener) {
        listener.onStartComplete(true, "");
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
