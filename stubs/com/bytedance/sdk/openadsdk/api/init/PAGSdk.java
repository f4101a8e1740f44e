// Stand-in for the Pangle SDK (not served by any reachable registry): called members only; every ad load answers no fill.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    private static boolean initSuccess;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Init needs no network; it fails only without an app id, and answers on the main looper. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.appId == null || config.appId.isEmpty()) {
                callback.fail(4000, "app id is empty");
            } else {
                initSuccess = true;
                callback.success();
            }
        });
    }
}
