package engine.app.listener;

import engine.app.enginev4.AdsEnum;

/**
 * Events of a full-screen ad (interstitial, app-open, rewarded).
 */
public interface AppFullAdsListener {
    void onFullAdLoaded();

    void onFullAdFailed(AdsEnum providerName, String errorMsg);

    void onFullAdClosed();
}
