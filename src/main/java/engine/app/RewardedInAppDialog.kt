/*
 * Handles the actions of the rewarded prompt that RewardedUtils builds. A finished watch bumps the
 * stored free-use count for the feature key and continues, a watch request plays a rewarded video
 * only when online, and the premium action opens the premium page. It shares the owner's
 * preferences and callback with RewardedEarnedListener, to which it also hands the dialog.
 */
package engine.app

import android.app.Dialog
import engine.app.adshandler.AHandler
import engine.app.serviceprovider.Utils

class RewardedInAppDialog(
    val owner: RewardedUtils,
    val featureKey: String,
    val callback: RewardedUtils.RewardedContinueCallback,
) : RewardedUtils.InAppDialog {
    override fun onCancel() {

    }

    override fun onWatchSuccess() {
        // Each key REWARDED_FEATURE_n has its own KEY_FREE_COUNT_FEATURE_n counter. An unknown key
        // stores nothing but still reaches onContinue below.
        when (featureKey) {
            "REWARDED_FEATURE_1" -> owner.prefs.let {
                // A missing preference store or key reads as 0, so the first success stores 1, and
                // apply() writes in the background.
                val count = (it.preferences?.getInt("KEY_FREE_COUNT_FEATURE_1", 0) ?: 0) + 1
                it.editor?.let { editor ->
                    editor.putInt("KEY_FREE_COUNT_FEATURE_1", count)
                    editor.apply()
                }
            }

            "REWARDED_FEATURE_2" -> owner.prefs.let {
                val count = (it.preferences?.getInt("KEY_FREE_COUNT_FEATURE_2", 0) ?: 0) + 1
                it.editor?.let { editor ->
                    editor.putInt("KEY_FREE_COUNT_FEATURE_2", count)
                    editor.apply()
                }
            }

            "REWARDED_FEATURE_3" -> owner.prefs.let {
                val count = (it.preferences?.getInt("KEY_FREE_COUNT_FEATURE_3", 0) ?: 0) + 1
                it.editor?.let { editor ->
                    editor.putInt("KEY_FREE_COUNT_FEATURE_3", count)
                    editor.apply()
                }
            }

            "REWARDED_FEATURE_4" -> owner.prefs.let {
                val count = (it.preferences?.getInt("KEY_FREE_COUNT_FEATURE_4", 0) ?: 0) + 1
                it.editor?.let { editor ->
                    editor.putInt("KEY_FREE_COUNT_FEATURE_4", count)
                    editor.apply()
                }
            }

            "REWARDED_FEATURE_5" -> owner.prefs.let {
                val count = (it.preferences?.getInt("KEY_FREE_COUNT_FEATURE_5", 0) ?: 0) + 1
                it.editor?.let { editor ->
                    editor.putInt("KEY_FREE_COUNT_FEATURE_5", count)
                    editor.apply()
                }
            }

            "REWARDED_FEATURE_6" -> owner.prefs.let {
                val count = (it.preferences?.getInt("KEY_FREE_COUNT_FEATURE_6", 0) ?: 0) + 1
                it.editor?.let { editor ->
                    editor.putInt("KEY_FREE_COUNT_FEATURE_6", count)
                    editor.apply()
                }
            }
        }
        callback.onContinue()
    }

    override fun onWatchAd(alertDialog: Dialog) {
        if (Utils.isNetworkConnected(owner.activity)) {
            AHandler.getInstance().showRewardedVideo(
                owner.activity, RewardedEarnedListener(this,alertDialog))
        } else {
            // When offline, only a toast appears, the dialog stays open and nothing continues.
            Utils.showToast(
                owner.activity,
                owner.activity.resources.getString(R.string.alert_title_no_internet)
            )
        }
    }

    override fun onGoPremium() {
        AHandler.getInstance().showPremiumPage(owner.activity, "REWARDED_PROMPT")
    }
}
