/*
 * Implements every rewarded-video callback as a debug log line under the RewardedUtils tag and
 * nothing else, so the ad's failure, load, reward and dismissal change no state.
 */
package engine.app.creditsystem

import android.util.Log
import engine.app.listener.OnRewardedEarnedItem

class RewardedLogListener: OnRewardedEarnedItem {
    override fun onRewardedFailed(s: String) {
        Log.d("RewardedUtils", "onRewardedFailed: $s")
    }

    override fun onRewardedDismiss() {
        Log.d("RewardedUtils", "onRewardedDismiss: ")
    }

    override fun onRewardedLoaded() {
        Log.d("RewardedUtils", "onRewardedLoaded: ")
    }

    override fun onUserEarnedReward() {
        Log.d("RewardedUtils", "onUserEarnedReward: ")
    }
}
