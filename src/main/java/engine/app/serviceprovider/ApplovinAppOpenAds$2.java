package engine.app.serviceprovider;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

/**
 * Load listener. showCallbacks is loadAd's isShow and gates only the load success and failure
 * callbacks.
 */
class ApplovinAppOpenAds$2 implements MaxAdListener{
    public final  ApplovinAppOpenAds owner;
    public final  boolean showCallbacks;
    public final  AppFullAdsListener listener;
    public final  Context context;
    public final  String adUnitId;
    public ApplovinAppOpenAds$2(ApplovinAppOpenAds owner, boolean showCallbacks, AppFullAdsListener listener, Context context, String adUnitId) {
        this.owner = owner;
        this.showCallbacks = showCallbacks;
        this.listener = listener;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDisplayed(MaxAd ad)
    {

    }

    @Override
    public final void onAdHidden(MaxAd ad)
    {
        // Clearing first makes loadAd create a new ad instead of returning early. The reload
        // passes false, so it never reports load results.
        this.owner.appOpenAd = null;
        this.listener.onFullAdClosed();
        this.owner.loadAd(this.context, this.adUnitId, this.listener, false);
    }

    @Override
    public void onAdClicked(MaxAd ad)
    {

    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxError)
    {
        // Background reloads drop load failures without telling the listener.
        if (this.showCallbacks)
        {
            this.listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError maxError)
    {
        // Display failures are always reported, whatever showCallbacks says.
        this.listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd)
    {
        if (this.showCallbacks)
        {
            this.listener.onFullAdLoaded();
        }
    }

}
