/*
 * Adapts the rewarded-video callbacks to a RewardedContinueCallback. Only dismissal of the ad
 * moves the caller on through onContinue, while a failure, a load or an earned reward is only
 * logged, so a failure alone does not continue.
 */
package engine.app.creditsystem

import android.util.Log
import engine.app.listener.OnRewardedEarnedItem

class RewardedContinueListener(val callback:
                               CreditSystemAdsEventUtils.RewardedContinueCallback):
    OnRewardedEarnedItem {
    override fun onRewardedFailed(s: String) {
        Log.d("RewardedUtils", "onRewardedFailed: $s")
    }

    override fun onRewardedDismiss() {
        Log.d("RewardedUtils", "onRewardedDismiss: ")
        callback.onContinue()
    }

    override fun onRewardedLoaded() {
        Log.d("RewardedUtils", "onRewardedLoaded: ")
    }

    override fun onUserEarnedReward() {
        Log.d("RewardedUtils", "onUserEarnedReward: ")
    }
}
