package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

import java.util.Arrays;

/**
 * Holds one app-open ad for the whole process. The Activity given on first use starts the AppLovin
 * SDK, and later callers share that instance.
 */
public class ApplovinAppOpenAds {

    public static ApplovinAppOpenAds instance;
    public MaxAppOpenAd appOpenAd;

    public ApplovinAppOpenAds(Activity context) {
        AppLovinSdkInitializationConfiguration initConfig =
                AppLovinSdkInitializationConfiguration
                        .builder(context.getResources().getString(R.string.AppLovinSDKKey))
                        .setMediationProvider("max")
                        .setTestDeviceAdvertisingIds(Arrays.asList("deac5c7d-f12a-434e-9be2-e2914ddd3a9d"))
                        .build();
        // The init callback is empty, so nothing here waits for init to finish. showAd checks
        // isInitialized itself.
        AppLovinSdk.getInstance(context)
                .initialize(initConfig, (sdkConfig) -> {
                });
    }

    /**
     * The Activity is used only when the instance is first created. Later calls ignore it.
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

    /**
     * Null or empty input is reported through the listener, so the listener must not be null.
     * isShow decides whether load results reach it.
     */
    public final void loadAd(Context context, final String adUnitId, AppFullAdsListener listenerFullLoad, final boolean isShow) {
        if (context == null || adUnitId == null || adUnitId.equals("")) {
            listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }
        // A ready ad is kept. No load starts and the listener hears nothing.
        if (appOpenAd != null && appOpenAd.isReady()) {
            return;
        }
        // Replaces any earlier ad that is not ready.
        appOpenAd = new MaxAppOpenAd(adUnitId);
        appOpenAd.setListener(new ApplovinAppOpenAds$2(this, isShow, listenerFullLoad, context, adUnitId));
        appOpenAd.loadAd();
    }

    public final void showAd(Activity activity, AppFullAdsListener listenerFullLoad, final String adUnitId) {
        if (activity == null || adUnitId == null || adUnitId.equals("")) {
            listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }
        // Fails when loadAd never created an ad or the SDK has not finished initializing.
        if (appOpenAd == null || !AppLovinSdk.getInstance(activity).isInitialized()) {
            listenerFullLoad.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Not Initialized ");
            return;
        }
        if (appOpenAd.isReady()) {
            // Swapping the listener before showing sends display and hide events to the show
            // listener.
            appOpenAd.setListener(new ApplovinAppOpenAds$1(this, listenerFullLoad, activity, adUnitId));
            appOpenAd.showAd();
        } else {
            // Not ready: this reloads with whichever listener is attached. No failure is reported
            // from here.
            appOpenAd.loadAd();
        }
    }
}
