package engine.app.listener;

/**
 * Told whether a full-screen ad asked for ahead of time is ready.
 */
public interface OnCacheFullAdLoaded {
    void onCacheAdLoaded();

    void onCacheAdFailed();
}
