// Stand-in for the Pangle ad SDK: init succeeds for a config that names an app id and fails
// otherwise.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public class PAGSdk {
    private static String initAppId;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (config.appId == null || config.appId.isEmpty()) {
            initAppId = null;
            callback.fail(4000, "app id is empty");
            return;
        }
        initAppId = config.appId;
        callback.success();
    }

    /** The app id of the last init that succeeded, or null. */
    public static String getInitAppId() {
        return initAppId;
    }
}
