/*
 * Receives the result of a rewarded ad load and stores a successful ad in
 * PangleAdsUtils.rewardedAd for showRewardedAds. Unlike the app-open and interstitial callbacks it
 * has no silent mode: each outcome reaches the AppFullAdsListener, and a load success or error
 * also reaches the optional OnRewardedEarnedItem, including for the reload started after a
 * rewarded ad is dismissed.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnRewardedEarnedItem;

class RewardedLoadCallback implements PAGRewardedAdLoadListener {
    private final PangleAdsUtils pangleUtils;
    private final AppFullAdsListener listener;
    private final OnRewardedEarnedItem rewardListener;

    public RewardedLoadCallback(PangleAdsUtils pangleUtils, AppFullAdsListener appFullAdsListener, OnRewardedEarnedItem onRewardedEarnedItem) {
        this.pangleUtils = pangleUtils;
        this.listener = appFullAdsListener;
        this.rewardListener = onRewardedEarnedItem;
    }

    @Override
    public void onError(int code, String message) {
        // Clearing the slot makes showRewardedAds report "Rewarded null" until another load
        // succeeds.
        pangleUtils.rewardedAd = null;
        listener.onFullAdFailed(AdsEnum.ADS_REWARDED_PANGLE, message);
        if (rewardListener != null) {
            rewardListener.onRewardedFailed(message);
        }
        Log.d("PangleAdsUtils", "loadRewardedAds onError: " + code);
    }

    @Override
    public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
        if (pagRewardedAd != null) {
            // The ad is stored before the listeners run, so a listener that calls showRewardedAds
            // right away finds it.
            pangleUtils.rewardedAd = pagRewardedAd;
            listener.onFullAdLoaded();
            if (rewardListener != null) {
                rewardListener.onRewardedLoaded();
            }
        } else {
            // A null ad notifies only the main listener; rewardListener is not told, and any
            // earlier stored ad stays in place.
            listener.onFullAdFailed(AdsEnum.ADS_REWARDED_PANGLE, "ads null");
        }
    }
}
