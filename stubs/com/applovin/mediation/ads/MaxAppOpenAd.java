// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk is not served on Maven Central): called members only; ad loads answer no fill.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** No ad network is reachable: every load ends in onAdLoadFailed with "No Fill". */
    public void loadAd() {
        MaxAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onAdLoadFailed(adUnitId, () -> "No Fill");
            }
        });
    }

    /** No load ever succeeds, so no ad is ever ready. */
    public boolean isReady() {
        return false;
    }

    /** Showing without a ready ad is a display failure, as in MAX. */
    public void showAd() {
        MaxAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onAdDisplayFailed(null, () -> "Ad not ready");
            }
        });
    }
}
