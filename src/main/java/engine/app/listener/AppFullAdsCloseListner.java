package engine.app.listener;

/**
 * Told when a launch or exit full-screen ad is over, shown or not.
 */
public interface AppFullAdsCloseListner {
    void onFullAdClosed();
}
