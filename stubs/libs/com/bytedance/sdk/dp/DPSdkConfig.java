// Stand-in for the Pangle content SDK's com.bytedance.sdk.dp.DPSdkConfig: the settings are accepted and
// not used, since the stand-in shows no content.
package com.bytedance.sdk.dp;

import android.app.Application;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle { FONT_NORMAL }

    public static class LuckConfig {
        public LuckConfig application(Application app) {
            return this;
        }

        public LuckConfig enableLuck(boolean enable) {
            return this;
        }
    }

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder disableABTest(boolean disable) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            return this;
        }

        public Builder luckConfig(LuckConfig config) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }

    public void setPrivacyController(IDPPrivacyController controller) {
    }
}
