package engine.app.openads;

/**
 * A page that leaves the app for a moment (permission settings, share sheet, purchase) clears
 * canShowAppOpenAd, so that coming back shows no app-open ad; AHandler.showAppOpenAd skips one ad
 * for it and sets it again.
 */
public class AppOpenAdsHandler {
    public static boolean canShowAppOpenAd = true;
}
