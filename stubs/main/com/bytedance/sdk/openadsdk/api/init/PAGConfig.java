// Stand-in for the Pangle ad SDK, which no registry here serves: the settings of its init.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Ignored here, unlike the SDK, where it turns on the SDK's debug logging.
         */
        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
