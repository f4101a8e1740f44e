package engine.app.adshandler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

import engine.app.R;
import engine.app.enginev4.AdsEnum;
import engine.app.inapp.BillingListActivitytheme2;
import engine.app.inapp.BillingListActivitytheme4;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.listener.OnRewardedEarnedItem;
import engine.app.listener.ViewVisibilityListener;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;
import engine.app.server.v2.SlavePrefs;
import engine.app.server.v4.PageEvents;
import engine.app.serviceprovider.ApplovinAppOpenAds;
import engine.app.serviceprovider.PangleAdsUtils;
import engine.app.serviceprovider.VungleBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The engine's ads facade. Pages ask it for a banner view, a full-screen ad, a rewarded video or
 * the app-open ad, and it hands each request to the network wrappers in engine.app.serviceprovider.
 * The ad unit ids are string resources. A paid user gets no banner, full-screen or app-open ad.
 */
public class AHandler {
    private static final String TAG = "AHandler";
    private static AHandler instance;

    /**
     * Full-screen ads are fire and forget for the pages: their events are only logged.
     */
    private final AppFullAdsListener fullAdsLog = new AppFullAdsListener() {
        @Override
        public void onFullAdLoaded() {
            Log.d(TAG, "onFullAdLoaded");
        }

        @Override
        public void onFullAdFailed(AdsEnum providerName, String errorMsg) {
            Log.d(TAG, "onFullAdFailed: " + providerName + " " + errorMsg);
        }

        @Override
        public void onFullAdClosed() {
            Log.d(TAG, "onFullAdClosed");
        }
    };

    public static AHandler getInstance() {
        if (instance == null) {
            synchronized (AHandler.class) {
                if (instance == null) {
                    instance = new AHandler();
                }
            }
        }
        return instance;
    }

    public View getBannerView(Activity activity, String key) {
        return getBannerView(activity, key, null);
    }

    /**
     * Returns an empty container at once; the first ad that loads fills it. The networks are
     * asked in turn: Pangle banner, Pangle native, Vungle banner. listener (may be null) hears
     * found when one fills the container, not found when none does or the user has paid.
     */
    public View getBannerView(Activity activity, String key, OnBannerAdsIdLoaded listener) {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        if (Slave.hasPurchased(activity)) {
            if (listener != null) {
                listener.onBannerAdsIdNotFound();
            }
            return container;
        }
        Log.d(TAG, "getBannerView: " + key);
        BannerRequest request = new BannerRequest(activity, container, listener);
        PENDING_BANNERS.add(request);
        PangleAdsUtils.getInstance().loadBannerAds(activity, activity.getString(R.string.pangle_banner_id), request);
        return container;
    }

    private static final List<BannerRequest> PENDING_BANNERS = new ArrayList<>();

    /**
     * Drops the banner requests of a screen that is gone, so no late answer fills its views.
     */
    public static void onActivityDestroyed(Activity activity) {
        for (Iterator<BannerRequest> it = PENDING_BANNERS.iterator(); it.hasNext(); ) {
            BannerRequest request = it.next();
            if (request.activity == activity) {
                request.cancelled = true;
                it.remove();
            }
        }
    }

    /**
     * One banner request going down the networks until one fills the container.
     */
    private static class BannerRequest implements AppAdsListener {
        private final Activity activity;
        private final LinearLayout container;
        private final OnBannerAdsIdLoaded listener;
        private int failed;
        private boolean cancelled;

        BannerRequest(Activity activity, LinearLayout container, OnBannerAdsIdLoaded listener) {
            this.activity = activity;
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(View adsView, boolean isNative) {
            if (cancelled) {
                return;
            }
            PENDING_BANNERS.remove(this);
            container.removeAllViews();
            container.addView(adsView);
            if (listener != null) {
                listener.onBannerAdsIdFound();
            }
        }

        @Override
        public void onAdFailed(AdsEnum providerName, String errorMsg) {
            Log.d(TAG, "banner onAdFailed: " + providerName + " " + errorMsg);
            if (cancelled) {
                return;
            }
            failed++;
            if (failed == 1) {
                PangleAdsUtils.getInstance().loadNativeAds(activity, this, activity.getString(R.string.pangle_native_id), true);
            } else if (failed == 2) {
                VungleBannerView bannerView = new VungleBannerView(activity, activity.getString(R.string.vungle_banner_id), VungleAdSize.BANNER);
                bannerView.setAdListener(new VungleBannerListener(activity, bannerView, this));
                bannerView.load(null);
            } else {
                PENDING_BANNERS.remove(this);
                if (listener != null) {
                    listener.onBannerAdsIdNotFound();
                }
            }
        }
    }

    /**
     * Shows the cached Pangle interstitial; with none cached, one is loaded for next time and the
     * page goes on. page and sub name the place the ad is asked from; showNow (a one-off ad)
     * skips the reload after it.
     */
    public void showFullAds(Activity activity, String page, String sub, boolean showNow) {
        if (activity == null || Slave.hasPurchased(activity)) {
            return;
        }
        Log.d(TAG, "showFullAds: " + page + " " + sub);
        PangleAdsUtils.getInstance().showFullAds(activity, fullAdsLog, activity.getString(R.string.pangle_full_ads_id), showNow);
    }

    /**
     * Shows the cached rewarded video; with none cached, one is loaded and the listener hears
     * onRewardedLoaded or onRewardedFailed.
     */
    public void showRewardedVideo(Activity activity, OnRewardedEarnedItem listener) {
        PangleAdsUtils.getInstance().showRewardedAds(activity, activity.getString(R.string.pangle_rewarded_id), fullAdsLog, listener);
    }

    /**
     * Loads a rewarded video ahead; the view waiting for it is told GONE once it is loaded and
     * VISIBLE when the load fails.
     */
    public void loadRewardedVideo(Activity activity, ViewVisibilityListener listener) {
        PangleAdsUtils.getInstance().loadRewardedAds(activity, activity.getString(R.string.pangle_rewarded_id), new AppFullAdsListener() {
            @Override
            public void onFullAdLoaded() {
                listener.changeVisibility(View.GONE);
            }

            @Override
            public void onFullAdFailed(AdsEnum providerName, String errorMsg) {
                listener.changeVisibility(View.VISIBLE);
            }

            @Override
            public void onFullAdClosed() {
            }
        }, null);
    }

    /**
     * position is the caller's rewarded slot; there is one, Pangle's.
     */
    public boolean isRewardedVideoLoaded(Activity activity, int position) {
        return PangleAdsUtils.getInstance().rewardedAd != null;
    }

    /**
     * Opens the plan screen of the remote billing theme ("theme4", else theme2) for pageId.
     */
    public void showPremiumPage(Context context, String pageId) {
        Class<?> screen = "theme4".equalsIgnoreCase(SlavePrefs.getBillingTheme())
                ? BillingListActivitytheme4.class : BillingListActivitytheme2.class;
        context.startActivity(new Intent(context, screen)
                .putExtra("FromSplash", "false")
                .putExtra("Billing_PageId", pageId));
    }

    /**
     * Opens the in-house link of the page event with the prompt id (page name + title); an event
     * without one leads to the premium page.
     */
    public void openDeeplink(Activity activity, String id) {
        String url = null;
        for (Map.Entry<String, List<PageEvents>> page : SlavePrefs.getPageEvents().entrySet()) {
            for (PageEvents event : page.getValue()) {
                if (url == null && id.equals(page.getKey() + event.pageEvent)) url = event.inhouse_url;
            }
        }
        Log.d(TAG, "openDeeplink: " + id + " " + url);
        if (url == null || url.isEmpty()) {
            showPremiumPage(activity, id);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The AppLovin app-open ad: shown when one is ready, else loaded (the listener hears the
     * load's result). A page that cleared AppOpenAdsHandler.canShowAppOpenAd skips one ad.
     */
    public void showAppOpenAd(Activity activity, AppFullAdsListener listener) {
        if (Slave.hasPurchased(activity) || !AppOpenAdsHandler.canShowAppOpenAd) {
            AppOpenAdsHandler.canShowAppOpenAd = true;
            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "skipped");
            return;
        }
        ApplovinAppOpenAds appOpenAds = ApplovinAppOpenAds.getInstance(activity);
        String id = activity.getString(R.string.applovin_app_open_id);
        if (appOpenAds.appOpenAd != null && appOpenAds.appOpenAd.isReady()) {
            appOpenAds.showAd(activity, listener, id);
        } else {
            appOpenAds.loadAd(activity, id, listener, true);
        }
    }

    /**
     * Whether remote config makes the plan page part of onboarding.
     */
    public static boolean isBillingPageEnabled(Context context) {
        return "true".equalsIgnoreCase(SlavePrefs.getBillingPageEnabled());
    }

    /**
     * Asks for the launch full ad ahead of time; the listener hears whether it is ready.
     */
    public void cacheFullAds(Activity activity, OnCacheFullAdLoaded listener) {
        if (Slave.hasPurchased(activity)) {
            listener.onCacheAdFailed();
            return;
        }
        PangleAdsUtils.getInstance().initAndLoadFullAds(activity, new AppFullAdsListener() {
            @Override
            public void onFullAdLoaded() {
                listener.onCacheAdLoaded();
            }

            @Override
            public void onFullAdFailed(AdsEnum providerName, String errorMsg) {
                listener.onCacheAdFailed();
            }

            @Override
            public void onFullAdClosed() {
            }
        }, activity.getString(R.string.pangle_full_ads_id), true);
    }

    /**
     * Shows the launch full ad if one is ready; the listener hears when it is over, or at once
     * when there is none.
     */
    public void showLaunchFullAds(Activity activity, AppFullAdsCloseListner listener) {
        if (Slave.hasPurchased(activity)) {
            listener.onFullAdClosed();
            return;
        }
        PangleAdsUtils.getInstance().showFullAds(activity, new AppFullAdsListener() {
            @Override
            public void onFullAdLoaded() {
            }

            @Override
            public void onFullAdFailed(AdsEnum providerName, String errorMsg) {
                listener.onFullAdClosed();
            }

            @Override
            public void onFullAdClosed() {
                listener.onFullAdClosed();
            }
        }, activity.getString(R.string.pangle_full_ads_id), true);
    }

    /**
     * Asks again for the full ad a page will show, after the user came back from elsewhere.
     */
    public void refreshAds(Activity activity) {
        if (!Slave.hasPurchased(activity)) {
            PangleAdsUtils.getInstance().initAndLoadFullAds(activity, fullAdsLog, activity.getString(R.string.pangle_full_ads_id), false);
        }
    }
}
