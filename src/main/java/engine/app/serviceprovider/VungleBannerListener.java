/*
 * Passes Vungle banner callbacks on to an AppAdsListener. When a load succeeds, the banner view is
 * wrapped in a new vertical, centered, full-width LinearLayout and handed to the listener. When a
 * load fails, the error message is reported under ADS_VUNGLE. The remaining callbacks only write
 * debug logs.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.VungleError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

public class VungleBannerListener implements BannerAdListener {
    /**
     * The banner whose events this listener receives; on load it becomes the only child of the
     * wrapper layout.
     */
    public final VungleBannerView bannerView;
    public final AppAdsListener listener;
    public final Context context;

    public VungleBannerListener(Context context, VungleBannerView bannerView, AppAdsListener listener) {
        this.bannerView = bannerView;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdClicked: ");
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdEnd: ");
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        // Only load failures reach the app listener; play failures below are only logged.
        listener.onAdFailed(AdsEnum.ADS_VUNGLE, adError.getMessage());
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdFailedToLoad: " + adError.getMessage());
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdFailedToPlay: " + adError.getMessage());
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdImpression: ");
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdLeftApplication: ");
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdLoaded: " + baseAd.canPlayAd());
        // The wrapper is built with the banner's own context.
        LinearLayout adLayout = new LinearLayout(bannerView.getContext());
        adLayout.setOrientation(LinearLayout.VERTICAL);
        // Full width and wrap-content height, so the wrapper is as tall as the banner.
        ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayout.setGravity(Gravity.CENTER);
        adLayout.setLayoutParams(adParams);
        // bannerView must have no parent at this point, because Android's addView rejects a view
        // that already has one.
        adLayout.addView(bannerView);
        listener.onAdLoaded(adLayout, false);
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        Log.d(VungleBannerListener.class.getSimpleName(), "onAdStart: ");
    }
}
