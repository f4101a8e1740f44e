package engine.app.listener;

/**
 * Events of a rewarded video.
 */
public interface OnRewardedEarnedItem {
    void onRewardedLoaded();

    void onRewardedFailed(String msg);

    void onUserEarnedReward();

    void onRewardedDismiss();
}
