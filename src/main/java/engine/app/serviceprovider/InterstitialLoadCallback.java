/*
 * Receives the result of an interstitial load started by loadInterstitialAds and keeps a
 * successful ad in PangleAdsUtils.boardInterstitialAd, the slot that showBoardFullAds reads. That
 * slot is separate from interstitialAd, which loadFullAds fills for showFullAds, so the two flows
 * keep separate ads. With showOnLoad false, as in the reload after a shown ad is dismissed, the
 * listener is not called.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

class InterstitialLoadCallback implements PAGInterstitialAdLoadListener {
    private final boolean showOnLoad;
    private final AppFullAdsListener listener;
    private final PangleAdsUtils pangleUtils;

    public InterstitialLoadCallback(PangleAdsUtils pangleUtils, boolean showOnLoad, AppFullAdsListener boardFullAdsListener) {
        this.pangleUtils = pangleUtils;
        this.showOnLoad = showOnLoad;
        this.listener = boardFullAdsListener;
    }

    @Override
    public void onError(int code, String message) {
        // Dropping the old ad on error makes the next showBoardFullAds call report failure and
        // start another load.
        pangleUtils.boardInterstitialAd = null;
        if (showOnLoad) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, message);
        }
        Log.d("PangleAdsUtils", "loadBoardFullAds onError: " + code + " " + message);
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
        if (pagInterstitialAd != null) {
            if (showOnLoad) {
                listener.onFullAdLoaded();
            }
            pangleUtils.boardInterstitialAd = pagInterstitialAd;
            Log.d("PangleAdsUtils", "interstitialBoardAd loadBoardFullAds onAdLoaded ");
        } else if (showOnLoad) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "ads null");
        }
    }
}
