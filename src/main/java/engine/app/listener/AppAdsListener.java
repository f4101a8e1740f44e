package engine.app.listener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

/**
 * Result of a banner or native ad load.
 */
public interface AppAdsListener {
    void onAdLoaded(View adsView, boolean isNative);

    void onAdFailed(AdsEnum providerName, String errorMsg);
}
