/*
 * Listens to a rewarded ad and only logs its load, failure and earn events. On dismissal it closes
 * the prompt dialog, adds one to the stored per-day rewarded count with a synchronous commit, and
 * lets the caller continue.
 */
package engine.app

import android.app.Dialog
import android.util.Log

import engine.app.listener.OnRewardedEarnedItem

class RewardedEarnedListener(private val outer: RewardedInAppDialog,private val dialog: Dialog):
     OnRewardedEarnedItem {
    override fun onRewardedLoaded() {
        Log.d("RewardedUtils", "onRewardedLoaded: ")
    }

    override fun onRewardedFailed(error: String) {
        Log.d("RewardedUtils", "onRewardedFailed: $error")
    }

    override fun onUserEarnedReward() {
        Log.d("RewardedUtils", "onUserEarnedReward: ")
    }

    override fun onRewardedDismiss() {
        Log.d("RewardedUtils", "onRewardedDismiss: ")
        dialog.dismiss()
        val prefs = outer.owner.prefs
        // A missing key reads as 0, so the first dismissal stores 1.
        val perDayCount = prefs.preferences.getInt("KEY_PER_DAYS_COUNT", 0) + 1
        val editor = prefs.editor
        editor.putInt("KEY_PER_DAYS_COUNT", perDayCount)
        editor.commit()
        outer.callback.onContinue()
    }
}
