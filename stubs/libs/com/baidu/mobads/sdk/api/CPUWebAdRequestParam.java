// Stand-in for Baidu mobads' com.baidu.mobads.sdk.api.CPUWebAdRequestParam: accepted and not used.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    public static class Builder {
        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
