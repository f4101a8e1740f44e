/*
 * Receives the result of a Pangle app-open ad load and stores a successful ad in the shared
 * PangleAdsUtils instance's appOpenAd field, where showAppOpenAds later finds it. When showOnLoad
 * is false the load is a silent prefetch: the listener hears nothing, and only the stored field
 * changes.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

class AppOpenLoadCallback implements PAGAppOpenAdLoadListener {
    private final boolean showOnLoad;
    private final AppFullAdsListener listener;
    private final PangleAdsUtils pangleUtils;

    public AppOpenLoadCallback(PangleAdsUtils pangleUtils, boolean showOnLoad, AppFullAdsListener listener) {
        this.pangleUtils = pangleUtils;
        this.showOnLoad = showOnLoad;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        // Clearing the slot on error means the next showAppOpenAds call finds no ad, reports
        // failure and starts another load.
        pangleUtils.appOpenAd = null;
        if (showOnLoad) {
            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_PANGLE, message);
        }
        Log.d("PangleAdsUtils", "loadAppOpenAds onError: " + code);
    }

    @Override
    public void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
        if (pagAppOpenAd != null) {
            if (showOnLoad) {
                listener.onFullAdLoaded();
            }
            pangleUtils.appOpenAd = pagAppOpenAd;
        } else if (showOnLoad) {
            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_PANGLE, "ads null");
        }
    }
}
