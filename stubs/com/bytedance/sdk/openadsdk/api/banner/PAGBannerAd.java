// Stand-in for the Pangle SDK (not served by any reachable registry): called members only; every ad load answers no fill.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGBannerAd {

    /** No ad network is reachable: the request ends in the load listener's no-fill error. */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill"));
    }

    public abstract View getBannerView();

    public abstract void destroy();
}
