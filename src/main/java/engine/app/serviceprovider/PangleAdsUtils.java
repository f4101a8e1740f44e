/*
 * Wraps the Pangle (PAG) SDK in one process-wide instance that loads, caches and shows banner,
 * native, app-open, interstitial and rewarded ads. The banner, app-open, interstitial and rewarded
 * entry points share one path: reject a null or empty id, trim it, then load at once if
 * PAGSdk.isInitSuccess() or else run PAGSdk.init with buildConfig and load from its success
 * callback, reporting an init failure to the listener. Full-screen ads are stored in the public ad
 * fields by the load callbacks; the matching show method reads the field, shows the ad and usually
 * starts a reload on dismissal, or reports failure and may start a load when nothing is stored.
 * Banners go straight to the listener as views, while native ads are built into a view and the ad
 * is kept in nativeAd.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import engine.app.R;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnRewardedEarnedItem;
import engine.app.server.v2.Slave;
import engine.app.server.v2.SlavePrefs;
import engine.app.utils.FullAdsExpandingOverlayHelper;

import java.util.ArrayList;

/**
 * Holds at most one ad per full-screen slot; a later successful load overwrites the slot.
 */
public class PangleAdsUtils {

    /**
     * Created lazily by getInstance.
     */
    public static PangleAdsUtils instance;
    /**
     * Filled by loadFullAds and read by showFullAds.
     */
    public PAGInterstitialAd interstitialAd;
    /**
     * Filled by InterstitialLoadCallback and read by showBoardFullAds, separately from
     * interstitialAd.
     */
    public PAGInterstitialAd boardInterstitialAd;
    /**
     * Filled by AppOpenLoadCallback and read by showAppOpenAds.
     */
    public PAGAppOpenAd appOpenAd;
    /**
     * Filled by RewardedLoadCallback and read by showRewardedAds.
     */
    public PAGRewardedAd rewardedAd;
    /**
     * Last loaded native ad; loadNativeAds builds from it when set, then clears it before loading
     * the next.
     */
    public PAGNativeAd nativeAd;
    /**
     * Set false when loadBannerRectangle starts and true when either of its load callbacks runs;
     * the timeout task reads it. It is one flag for the whole instance, not one per load.
     */
    public boolean bannerLoaded;
    /**
     * Read when a rectangle banner arrives; when true the ad is destroyed instead of delivered.
     */
    public boolean bannerDestroyed;


    public PangleAdsUtils() {
    }

    /**
     * Takes the app id from the pangle_app_id string resource, turns on SDK debug logging and
     * turns off multi-process support; each PAGSdk.init call in this class uses this config.
     */
    public static PAGConfig buildConfig(Context context) {
        return new PAGConfig.Builder()
                .appId(context.getResources().getString(R.string.pangle_app_id))
                .appIcon(R.drawable.panngle_icon)
                .debugLog(true)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * The unsynchronized null check skips locking once an instance exists; initObj checks again
     * inside the lock so two racing first callers create only one instance.
     */
    public static PangleAdsUtils getInstance() {
        if (instance == null) {
            initObj();
        }
        return instance;
    }

    private static void initObj() {
        synchronized (PangleAdsUtils.class) {
            if (instance == null) {
                PangleAdsUtils newInstance = new PangleAdsUtils();
                // The fields already default to null and false; these lines restate the empty
                // starting state before the instance is assigned to the static field.
                newInstance.interstitialAd = null;
                newInstance.boardInterstitialAd = null;
                newInstance.appOpenAd = null;
                newInstance.rewardedAd = null;
                newInstance.nativeAd = null;
                newInstance.bannerLoaded = false;
                newInstance.bannerDestroyed = false;
                instance = newInstance;
            }
        }
    }


    /**
     * Builds the small native layout, which has an icon. The container is attached and delivered
     * to the listener once the view is registered with the SDK. listener may
     * be null.
     */
    public static void buildNativeAdWithIcon(
            Context context,
            PAGNativeAd nativeAd,
            PAGNativeAdData nativeAdData,
            AppAdsListener listener) {
        // The inflated layout is wrapped in a new LinearLayout, and that wrapper, not adView, is
        // what the listener receives.
        final LinearLayout container = new LinearLayout(context);
        final View adView =
                LayoutInflater.from(context).inflate(R.layout.native_pangle_small, null);
        // The views are used without null checks, so the small layout must define each of these
        // ids.
        final TextView titleView = adView.findViewById(R.id.textTitle);
        final TextView descriptionView = adView.findViewById(R.id.textDescription);
        final ImageView iconView = adView.findViewById(R.id.imageIcon);
        final Button actionButton = adView.findViewById(R.id.buttonAction);
        final PAGMediaView mediaView = adView.findViewById(R.id.contentView);

        titleView.setText(nativeAdData.getTitle());
        descriptionView.setText(nativeAdData.getDescription());
        PAGImageItem iconData = nativeAdData.getIcon();
        // Glide loads the icon asynchronously, so the view may reach the listener before the icon
        // appears; with no icon or no URL, iconView is left as inflated.
        if (iconData != null && iconData.getImageUrl() != null) {
            Glide.with(context)
                    .load(iconData.getImageUrl())
                    .into(iconView);
        }
        // Without button text from the ad, the button keeps the layout's text.
        if (nativeAdData.getButtonText() != null) {
            actionButton.setText(nativeAdData.getButtonText());
        }
        // The SDK's media view is placed inside the layout's PAGMediaView; when the ad has none,
        // that view stays empty.
        if (nativeAdData.getMediaView() != null) {
            mediaView.addView(nativeAdData.getMediaView());
        }

        // Only the action button goes in the clickable list passed to the SDK.
        final ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(actionButton);

        // The interaction callbacks are empty, so clicks and impressions are left to the SDK and
        // never reach the listener.
        nativeAd.registerViewForInteraction(
                (ViewGroup) adView,
                null,
                clickableViews,
                null,
                new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdDismissed() {
                    }
                });
        // adView is attached and delivered at build time, so the SDK can show it and report
        // the impression.
        container.addView(adView);
        if (listener != null) {
            listener.onAdLoaded(container, false);
        }
    }

    /**
     * Same steps as buildNativeAdWithIcon on the medium layout, which has no icon view: title,
     * description, optional button text and media view are filled, the action button is the only
     * clickable view, the views are registered with the SDK, and the wrapping container goes to
     * the listener when one is given.
     */
    public static void buildNativeAdWithoutIcon(
            Context context,
            PAGNativeAd nativeAd,
            PAGNativeAdData nativeAdData,
            AppAdsListener listener) {
        final LinearLayout container = new LinearLayout(context);
        final View adView =
                LayoutInflater.from(context).inflate(R.layout.native_panngle_medium, null);
        final TextView titleView = adView.findViewById(R.id.textTitle);
        final TextView descriptionView = adView.findViewById(R.id.textDescription);
        final Button actionButton = adView.findViewById(R.id.buttonAction);
        final PAGMediaView mediaView = adView.findViewById(R.id.contentView);

        titleView.setText(nativeAdData.getTitle());
        descriptionView.setText(nativeAdData.getDescription());
        if (nativeAdData.getButtonText() != null) {
            actionButton.setText(nativeAdData.getButtonText());
        }
        if (nativeAdData.getMediaView() != null) {
            mediaView.addView(nativeAdData.getMediaView());
        }

        final ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(actionButton);

        nativeAd.registerViewForInteraction(
                (ViewGroup) adView,
                null,
                clickableViews,
                null,
                new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdDismissed() {
                    }
                });
        container.addView(adView);
        if (listener != null) {
            listener.onAdLoaded(container, false);
        }
    }

    /**
     * Loads a 300x250 banner with a timeout. The timeout task is posted on the main thread
     * after Slave.getDelay(SlavePrefs.getTimeoutValue()). Either load callback removes it, so it
     * runs only if the SDK has not answered by then. The listener must be non-null.
     */
    public final void loadBannerRectangle(String id, AppAdsListener appIconAdsListener) {
        final PAGBannerRequest request = new PAGBannerRequest(PAGBannerSize.BANNER_W_300_H_250);
        // Reset so the timeout task below treats this load as unanswered until a callback sets it.
        bannerLoaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array because the lambda and the anonymous listener can only capture
        // effectively final locals, yet the timeout must be able to set a flag the success
        // callback later reads.
        final boolean[] timedOut = {false};
        Runnable runnable = () -> {
            if (!bannerLoaded) {
                timedOut[0] = true;
                appIconAdsListener.onAdFailed(AdsEnum.ADS_PANGLE, "Banner timeout");
            }
        };
        // Posted before the load starts, so even a load that never calls back leads to one timeout
        // failure.
        handler.postDelayed(runnable, Slave.getDelay(SlavePrefs.getTimeoutValue()));

        PAGBannerAd.loadAd(id, request, new PAGBannerAdLoadListener() {
            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                bannerLoaded = true;
                // Removing the task first means a late timeout cannot report failure after this
                // callback has answered.
                handler.removeCallbacks(runnable);
                // The banner was destroyed while loading, or the timeout already reported
                // failure. Free the ad and notify no one.
                if (bannerDestroyed || timedOut[0]) {
                    if (pagBannerAd != null) {
                        pagBannerAd.destroy();
                    }
                    return;
                }
                // A success callback without an ad object is reported as a failure.
                if (pagBannerAd != null) {
                    Log.d("PangleAdsUtils", "callBannerRectangle onAdLoaded: " + pagBannerAd.getBannerView());
                    appIconAdsListener.onAdLoaded(pagBannerAd.getBannerView(), false);
                } else {
                    appIconAdsListener.onAdFailed(AdsEnum.ADS_PANGLE, "ads return null");
                }
            }

            @Override
            public void onError(int code, String message) {
                // The error is reported whether or not the timeout task has already reported its
                // own failure.
                bannerLoaded = true;
                handler.removeCallbacks(runnable);
                Log.d("PangleAdsUtils", "callBanner onError: " + code);
                appIconAdsListener.onAdFailed(AdsEnum.ADS_PANGLE, message);
            }
        });
    }

    /**
     * Loads a 320x50 banner through BannerLoadCallback, with no timeout, initializing the SDK
     * first when needed. Example: bannerId " 123 " is trimmed to "123" and loaded; null or ""
     * fails at once with "Banner Id null". The listener must be non-null, because even the failure
     * paths call it.
     */
    public final void loadBannerAds(Context context, String bannerId, AppAdsListener bannerAdListener) {
        if (bannerId == null || bannerId.isEmpty()) {
            bannerAdListener.onAdFailed(AdsEnum.ADS_PANGLE, "Banner Id null");
        } else {
            String finalId = bannerId.trim();
            Log.d("PangleAdsUtils", "getBannerAds: " + finalId);
            // Both branches build the same request; the init branch only defers the load until the
            // SDK reports success.
            if (com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess()) {
                PAGBannerRequest request =
                        new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
                PAGBannerAd.loadAd(finalId, request, new BannerLoadCallback(bannerAdListener));
            } else {
                PAGSdk.init(context, buildConfig(context), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        Log.i("PangleAdsUtils", "pangle init success: ");
                        PAGBannerRequest request = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
                        PAGBannerAd.loadAd(finalId, request, new BannerLoadCallback(bannerAdListener));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("PangleAdsUtils", "pangle init fail: " + code);
                        bannerAdListener.onAdFailed(AdsEnum.ADS_PANGLE, msg);
                    }
                });
            }
        }
    }

    /**
     * Same id check and init-then-load path as loadBannerAds, but the load goes through
     * loadBannerRectangle for the 300x250 size and its timeout.
     */
    public final void loadBannerRectangleAds(Context context, String id, AppAdsListener bannerAdListener) {
        if (id != null && !id.isEmpty()) {
            String finalId = id.trim();
            Log.d("PangleAdsUtils", "getBannerRectangleAds: " + finalId);
            if (com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess()) {
                loadBannerRectangle(finalId, bannerAdListener);
            } else {
                PAGSdk.init(context, buildConfig(context), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("PangleAdsUtils", "pangle init fail: " + code);
                        bannerAdListener.onAdFailed(AdsEnum.ADS_PANGLE, msg);
                    }

                    @Override
                    public void success() {
                        Log.i("PangleAdsUtils", "pangle init success: ");
                        loadBannerRectangle(finalId, bannerAdListener);
                    }
                });
            }
        } else {
            bannerAdListener.onAdFailed(AdsEnum.ADS_PANGLE, "Banner Id null");
        }
    }

    /**
     * Delivers a native ad view, small with an icon or medium without one depending on smallSize;
     * listener may be null throughout. This method does not initialize the SDK. Example: the first
     * call loads ad A, builds from it and keeps it in nativeAd; the second call builds from A at
     * once, clears the field and starts loading B; the third call builds from B.
     */
    public final void loadNativeAds(Activity activity, AppAdsListener listener, String id, boolean smallSize) {
        if (id == null || id.equals("")) {
            if (listener != null) {
                listener.onAdFailed(AdsEnum.ADS_PANGLE, "Id null");
            }
        } else {
            final String finalId = id.trim();
            if (nativeAd == null) {
                PAGNativeAd.loadAd(finalId, new PAGNativeRequest(), new PAGNativeAdLoadListener() {
                    @Override
                    public void onAdLoaded(PAGNativeAd pagNativeAd) {
                        // The ad is kept so the next call can build from it without waiting for a
                        // load.
                        nativeAd = pagNativeAd;
                        if (smallSize) {
                            buildNativeAdWithIcon(activity, pagNativeAd, nativeAd.getNativeAdData(), listener);
                        } else {
                            buildNativeAdWithoutIcon(activity, pagNativeAd, nativeAd.getNativeAdData(), listener);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (listener != null) {
                            listener.onAdFailed(AdsEnum.ADS_PANGLE, s);
                        }
                    }
                });
            } else {
                if (smallSize) {
                    buildNativeAdWithIcon(activity, nativeAd, nativeAd.getNativeAdData(), listener);
                } else {
                    buildNativeAdWithoutIcon(activity, nativeAd, nativeAd.getNativeAdData(), listener);
                }

                // The cached ad has been used; load a fresh one
                nativeAd = null;
                // With a null listener this load only refills nativeAd: its onAdLoaded still
                // builds a view, but hands it to no one, and an error is dropped.
                loadNativeAds(activity, null, finalId, smallSize);
            }
        }
    }

    /**
     * Loads an app-open ad into appOpenAd through AppOpenLoadCallback, initializing the SDK first
     * when needed. showNow true makes the callback report the load result; the show method passes
     * false for its background reloads. An empty id or an init failure is reported even when
     * showNow is false.
     */
    public final void loadAppOpenAds(Activity activity, AppFullAdsListener appOpenAdsListener, String id, boolean showNow) {
        if (id == null || id.equals("")) {
            appOpenAdsListener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_PANGLE, "Id null");
        } else {
            String finalId = id.trim();
            if (com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess()) {
                PAGAppOpenRequest request = new PAGAppOpenRequest();
                PAGAppOpenAd.loadAd(finalId, request, new AppOpenLoadCallback(this, showNow, appOpenAdsListener));
                return;
            } else {
                PAGSdk.init(activity, buildConfig(activity), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        Log.i("PangleAdsUtils", "pangle init success: ");
                        PAGAppOpenRequest request = new PAGAppOpenRequest();
                        // PangleAdsUtils.this is needed because a plain this here would be the
                        // init callback.
                        PAGAppOpenAd.loadAd(finalId, request, new AppOpenLoadCallback(PangleAdsUtils.this, showNow, appOpenAdsListener));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("PangleAdsUtils", "pangle init fail: " + code);
                        appOpenAdsListener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_PANGLE, msg);
                    }
                });
            }
        }
    }

    /**
     * Same path as loadAppOpenAds for an interstitial, filling boardInterstitialAd through
     * InterstitialLoadCallback; its failures carry FULL_ADS_PANGLE.
     */
    public final void loadInterstitialAds(Activity activity, AppFullAdsListener boardFullAdsListener, String id, boolean showNow) {
        if (id == null || id.equals("")) {
            boardFullAdsListener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "Init FullAds Id null");
        } else {
            String finalId = id.trim();
            if (com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess()) {
                PAGInterstitialRequest request = new PAGInterstitialRequest();
                PAGInterstitialAd.loadAd(finalId, request, new InterstitialLoadCallback(this, showNow, boardFullAdsListener));
                return;
            } else {
                PAGSdk.init(activity, buildConfig(activity), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        Log.i("PangleAdsUtils", "pangle init success: ");
                        PAGInterstitialRequest request = new PAGInterstitialRequest();
                        PAGInterstitialAd.loadAd(finalId, request, new InterstitialLoadCallback(PangleAdsUtils.this, showNow, boardFullAdsListener));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("PangleAdsUtils", "pangle init fail: " + code);
                        boardFullAdsListener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, msg);
                    }
                });
            }
        }
    }

    /**
     * Wraps loadFullAds, which fills interstitialAd and does no init check of its own, with the id
     * check and init step; showFullAds reloads through it.
     */
    public final void initAndLoadFullAds(Activity activity, AppFullAdsListener fullAdsListener, String id, boolean showNow) {
        if (id == null || id.equals("")) {
            fullAdsListener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "Init FullAds Id null");
        } else {
            String finalId = id.trim();
            if (com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess()) {
                loadFullAds(finalId, fullAdsListener, showNow);
            } else {
                PAGSdk.init(activity, buildConfig(activity), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("PangleAdsUtils", "pangle init fail: " + code);
                        fullAdsListener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, msg);
                    }

                    @Override
                    public void success() {
                        Log.i("PangleAdsUtils", "pangle init success: ");
                        loadFullAds(finalId, fullAdsListener, showNow);
                    }
                });
            }
        }
    }

    /**
     * Loads a rewarded ad into rewardedAd through RewardedLoadCallback, initializing the SDK first
     * when needed. There is no show-now switch, so load results reach appFullAdsListener and, when
     * given, onRewardedEarnedItem. An init failure is also told to both, while an empty id reaches
     * only appFullAdsListener.
     */
    public final void loadRewardedAds(Activity activity, String s1, AppFullAdsListener appFullAdsListener, OnRewardedEarnedItem onRewardedEarnedItem) {
        if (s1 == null || s1.equals("")) {
            appFullAdsListener.onFullAdFailed(AdsEnum.ADS_REWARDED_PANGLE, "Init Rewarded Id null");
        } else {
            String finalId = s1.trim();
            if (com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess()) {
                PAGRewardedRequest request = new PAGRewardedRequest();
                PAGRewardedAd.loadAd(finalId, request, new RewardedLoadCallback(this, appFullAdsListener, onRewardedEarnedItem));
            } else {
                PAGSdk.init(activity, buildConfig(activity), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        Log.i("PangleAdsUtils", "pangle init success: ");
                        PAGRewardedRequest request = new PAGRewardedRequest();
                        PAGRewardedAd.loadAd(finalId, request, new RewardedLoadCallback(PangleAdsUtils.this, appFullAdsListener, onRewardedEarnedItem));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("PangleAdsUtils", "pangle init fail: " + code);
                        appFullAdsListener.onFullAdFailed(AdsEnum.ADS_REWARDED_PANGLE, msg);
                        if (onRewardedEarnedItem != null) {
                            onRewardedEarnedItem.onRewardedFailed(msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads an interstitial into interstitialAd with no id or init check; initAndLoadFullAds does
     * those first. It mirrors InterstitialLoadCallback for the other slot: showNow gates the
     * listener calls, an error clears the slot, and a null ad leaves it unchanged.
     */
    public final void loadFullAds(String id, AppFullAdsListener listener, boolean showNow) {
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        Log.d("TAG", "loadFullAds: >><>" + id);
        PAGInterstitialAd.loadAd(id, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                if (pagInterstitialAd != null) {
                    interstitialAd = pagInterstitialAd;
                    if (showNow) {
                        listener.onFullAdLoaded();
                    }
                    Log.d("PangleAdsUtils", "interstitialAd loadBoardFullAds onAdLoaded ");
                } else if (showNow) {
                    listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "ads null");
                }
            }

            @Override
            public void onError(int code, String message) {
                interstitialAd = null;
                if (showNow) {
                    listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, message);
                }
                Log.d("PangleAdsUtils", "loadFullAds onError: " + code + " " + message);
            }
        });
    }

    /**
     * Shows the stored appOpenAd if there is one, or else starts a silent load and reports failure
     * at once, so the caller has to try again later. The listener's onFullAdLoaded fires when the
     * ad appears rather than when it loads, and onFullAdClosed fires on dismissal, followed by a
     * silent reload. appOpenAd is not cleared on show, so until that reload succeeds or fails the
     * field still holds the ad that was shown.
     */
    public final void showAppOpenAds(Activity activity, AppFullAdsListener listener, String id) {
        if (activity == null || id == null || id.equals("")) {
            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_PANGLE, "Id null");
        } else {
            String finalId = id.trim();
            if (appOpenAd != null) {
                Log.d("PangleAdsUtils", "showAppOpenAds: " + appOpenAd + " " + finalId);
                appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        listener.onFullAdLoaded();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        listener.onFullAdClosed();
                        //reload again
                        loadAppOpenAds(activity, listener, finalId, false);
                    }
                });
                // The interaction listener is set before show so that the showed and dismissed
                // events are caught.
                appOpenAd.show(activity);
            } else {
                loadAppOpenAds(activity, listener, finalId, false);
                // Reported after the load starts; because that load runs with showNow false, apart
                // from an init failure this is the only message this call produces.
                listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_PANGLE, "OpenAds null");
            }
        }
    }

    /**
     * Same flow as showAppOpenAds for boardInterstitialAd, reloading silently through
     * loadInterstitialAds after dismissal and reporting "Interstitial null" when nothing is
     * stored.
     */
    public final void showBoardFullAds(Activity activity, AppFullAdsListener listener, String id) {
        if (activity == null || id == null || id.equals("")) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "Id null");
        } else {
            String finalId = id.trim();
            if (boardInterstitialAd != null) {
                Log.d("PangleAdsUtils", "showBoardFullAds: " + boardInterstitialAd + " " + finalId);
                boolean reloadOnly = false;
                boardInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        listener.onFullAdLoaded();
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissed() {
                        listener.onFullAdClosed();
                        if (!reloadOnly) {
                            //reload again
                            loadInterstitialAds(activity, listener, finalId, false);
                        }
                    }
                });
                boardInterstitialAd.show(activity);
            } else {
                loadInterstitialAds(activity, listener, finalId, false);
                listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "Interstitial null");
            }
        }
    }

    /**
     * Shows the stored interstitialAd. showNow controls reloading: only when it is false does
     * dismissal run the expanding-overlay handling and a silent reload through initAndLoadFullAds,
     * and only then does an empty slot start a load. Example: showNow true with nothing stored
     * just reports "Interstitial null"; showNow false starts a load first and then reports the
     * same failure.
     */
    public final void showFullAds(Activity activity, AppFullAdsListener listener, String id, boolean showNow) {
        if (activity == null || id == null || id.equals("")) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "FullAds Id null");
        } else {
            String finalId = id.trim();
            if (interstitialAd != null) {
                Log.d("PangleAdsUtils", "showFullAds: " + interstitialAd + " " + finalId);
                interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        listener.onFullAdLoaded();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        listener.onFullAdClosed();
                        if (!showNow) {
                            // The overlay handling runs before the reload starts, and only on this
                            // branch.
                            FullAdsExpandingOverlayHelper.handleAdClosed(activity);
                            //reload again
                            initAndLoadFullAds(activity, listener, finalId, false);
                        }
                    }
                });
                interstitialAd.show(activity);
            } else {
                if (!showNow)
                    initAndLoadFullAds(activity, listener, finalId, false);
                listener.onFullAdFailed(AdsEnum.FULL_ADS_PANGLE, "Interstitial null");
            }
        }
    }

    /**
     * Shows the stored rewardedAd: onAdShowed tells both listeners the ad appeared, and a reward
     * failure is reported to both. onUserEarnedReward only logs, so neither listener hears of an
     * earned reward from this code.
     */
    public final void showRewardedAds(Activity activity, String id, AppFullAdsListener listener, OnRewardedEarnedItem onRewardedEarnedItem) {
        if (activity == null || id == null || id.equals("")) {
            listener.onFullAdFailed(AdsEnum.ADS_REWARDED_PANGLE, "Id null");
        } else {
            String finalId = id.trim();
            if (rewardedAd != null) {
                Log.d("PangleAdsUtils", "showRewardedAds: " + rewardedAd + " " + finalId);
                rewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        Log.d("PangleAdsUtils", "onAdShowed: ");
                        listener.onFullAdLoaded();
                        if (onRewardedEarnedItem != null) {
                            onRewardedEarnedItem.onRewardedLoaded();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("PangleAdsUtils", "onAdClicked: ");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d("PangleAdsUtils", "onAdDismissed: ");
                        listener.onFullAdClosed();
                        // The reload runs only when onRewardedEarnedItem is given. Because
                        // RewardedLoadCallback has no silent mode, its result reaches both
                        // listeners again as onFullAdLoaded and onRewardedLoaded, or as a failure.
                        if (onRewardedEarnedItem != null) {
                            onRewardedEarnedItem.onRewardedDismiss();
                            //reload again
                            loadRewardedAds(activity, finalId, listener, onRewardedEarnedItem);
                        }
                    }

                    @Override
                    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                        Log.d("PangleAdsUtils", "onUserEarnedReward: ");
                    }

                    @Override
                    public void onUserEarnedRewardFail(int errorCode, String errorMsg) {
                        Log.d("PangleAdsUtils", "onUserEarnedRewardFail: ");
                        listener.onFullAdFailed(AdsEnum.ADS_REWARDED_PANGLE, errorMsg);
                        if (onRewardedEarnedItem != null) {
                            onRewardedEarnedItem.onRewardedFailed(errorMsg);
                        }
                    }
                });
                rewardedAd.show(activity);
            } else {
                // With nothing stored, a load starts only when onRewardedEarnedItem is given; the
                // failure below is reported either way, and that load's result reaches the same
                // listeners later.
                if (onRewardedEarnedItem != null) {
                    loadRewardedAds(activity, finalId, listener, onRewardedEarnedItem);
                }
                listener.onFullAdFailed(AdsEnum.ADS_REWARDED_PANGLE, "Rewarded null");
            }
        }
    }
}
