package engine.app.listener;

/**
 * Told whether a banner view for a page was filled by an ad.
 */
public interface OnBannerAdsIdLoaded {
    void onBannerAdsIdFound();

    void onBannerAdsIdNotFound();
}
