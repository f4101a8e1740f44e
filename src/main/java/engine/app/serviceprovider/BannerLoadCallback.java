/*
 * Forwards the outcome of a 320x50 banner load started by loadBannerAds to an AppAdsListener,
 * handing over the SDK's banner view on success. It keeps no ad in PangleAdsUtils and has no
 * timeout, and each outcome reaches the listener.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

class BannerLoadCallback implements PAGBannerAdLoadListener {
    private final AppAdsListener listener;

    public BannerLoadCallback(AppAdsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("PangleAdsUtils", "callBanner onError: " + code);
        listener.onAdFailed(AdsEnum.ADS_PANGLE, message);
    }

    @Override
    public void onAdLoaded(PAGBannerAd pagBannerAd) {
        if (pagBannerAd != null) {
            Log.d("PangleAdsUtils", "callBanner onAdLoaded: " + pagBannerAd.getBannerView());
            listener.onAdLoaded(pagBannerAd.getBannerView(), false);
        } else {
            // A success callback without an ad object is turned into a failure, so the listener
            // gets one callback either way.
            listener.onAdFailed(AdsEnum.ADS_PANGLE, "ads return null");
        }
    }
}
