/*
 * Loads and shows a single AppLovin MAX app-open ad that is held in a shared field. The first
 * getInstance call builds the singleton, and its constructor starts SDK initialization with the
 * key from resources. loadAd creates a new MaxAppOpenAd unless a ready one exists. showAd swaps in
 * its own listener and shows the ad, or starts another load if the ad is not ready. When an ad is
 * hidden, whichever listener is attached clears the field, reports the close and calls loadAd with
 * isShow false, so the next ad preloads without load callbacks.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import engine.app.R;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

import java.util.Arrays;

public class ApplovinAppOpenAds {

    /**
     * Set on the first getInstance call and returned unchanged afterwards.
     */
    public static ApplovinAppOpenAds instance;
    /**
     * Current ad. It is null until a loadAd call passes the argument checks, and it is briefly
     * null after a hide until the reload replaces it.
     */
    public MaxAppOpenAd appOpenAd;

    public ApplovinAppOpenAds(Activity context) {
        // The key comes from the AppLovinSDKKey string resource, and MAX is the mediation
        // provider.
        AppLovinSdkInitializationConfiguration initConfig =
                AppLovinSdkInitializationConfiguration
                        .builder(context.getResources().getString(R.string.AppLovinSDKKey))
                        .setMediationProvider("max")
                        .setTestDeviceAdvertisingIds(Arrays.asList("deac5c7d-f12a-434e-9be2-e2914ddd3a9d"))
                        .build();
        // The completion callback is empty, so nothing waits for initialization here; showAd
        // checks isInitialized instead.
        AppLovinSdk.getInstance(context)
                .initialize(initConfig, (sdkConfig) -> {
                });
    }

    /**
     * Only the first call's activity is used; later calls ignore the argument and return the
     * existing instance.
     */
    public static ApplovinAppOpenAds getInstance(Activity context) {
        if (instance == null) {
            synchronized (ApplovinAppOpenAds.class) {
                if (instance == null) {
                    instance = new ApplovinAppOpenAds(context);
                }
            }
        }
        return instance;
    }

    public final void loadAd(Context context, final String adUnitId, AppFullAdsListener listenerFullLoad, final boolean isShow) {
        // A null context or a null or empty id reports "Id null" and leaves appOpenAd unchanged.
        if (context == null || adUnitId == null || adUnitId.equals("")) {
            listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }
        // A ready ad is kept and no callback fires, so a caller passing isShow true hears neither
        // loaded nor failed in this case.
        if (appOpenAd != null && appOpenAd.isReady()) {
            return;
        }
        // An ad that is still loading or has failed is replaced by a new object that has its own
        // listener.
        appOpenAd = new MaxAppOpenAd(adUnitId);
        // Load listener. isShow gates only the load success and failure callbacks.
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Clearing first makes the reload below pass the readiness check and build a fresh
                // ad.
                appOpenAd = null;
                listenerFullLoad.onFullAdClosed();
                loadAd(context, adUnitId, listenerFullLoad, false);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (isShow) {
                    listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                // Display failures are always reported, whatever isShow says.
                listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (isShow) {
                    listenerFullLoad.onFullAdLoaded();
                }
            }
        });
        // The result arrives later through the listener above.
        appOpenAd.loadAd();
    }

    public final void showAd(Activity activity, AppFullAdsListener listenerFullLoad, final String adUnitId) {
        if (activity == null || adUnitId == null || adUnitId.equals("")) {
            listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }
        // A ready ad can still be refused here if the SDK reports it is not initialized.
        if (appOpenAd == null || !AppLovinSdk.getInstance(activity).isInitialized()) {
            listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Not Initialized ");
            return;
        }
        if (appOpenAd.isReady()) {
            // Swapping the listener before showing sends display and hide events to the show
            // listener.
            // The show listener also gets load events if showAd reloads while it is attached.
            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // Reports loaded unconditionally, unlike the loadAd listener, which checks
                    // isShow.
                    listenerFullLoad.onFullAdLoaded();
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Same reset-and-silent-reload sequence as the loadAd listener, so each hide
                    // leaves a new ad loading.
                    appOpenAd = null;
                    listenerFullLoad.onFullAdClosed();
                    loadAd(activity, adUnitId, listenerFullLoad, false);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                    listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
                }
            });
            appOpenAd.showAd();
        } else {
            // Loads again on the same object without showing it. The attached listener decides
            // whether the caller hears of the result, and nothing here shows the ad when it
            // arrives.
            appOpenAd.loadAd();
        }
    }
}
