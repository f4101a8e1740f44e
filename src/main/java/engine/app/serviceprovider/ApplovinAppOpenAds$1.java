package engine.app.serviceprovider;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

/**
 * Listener attached only while showing an ad. It also gets load events if showAd reloads while it
 * is attached.
 */
class ApplovinAppOpenAds$1 implements MaxAdListener {

    public final  ApplovinAppOpenAds owner;
    public final  AppFullAdsListener listener;
    public final  Activity activity;
    public final  String adUnitId;
    public ApplovinAppOpenAds$1(ApplovinAppOpenAds owner, AppFullAdsListener listener, Activity activity, String adUnitId) {
        this.owner = owner;
        this.listener = listener;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }



    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        listener.onFullAdLoaded();
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxError) {
        listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final  void onAdHidden(MaxAd ad) {
        // Clearing first makes loadAd build a fresh ad, because loadAd skips only a ready ad.
        // Passing false keeps the reload silent.
        owner.appOpenAd = null;
        listener.onFullAdClosed();
        owner.loadAd(activity, adUnitId, listener, false);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public final  void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        // Display failures are reported, but no reload starts here.
        listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
    }
}
