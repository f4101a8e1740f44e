/*
 * Decides whether a gated feature may run at once or must first pass a full-screen prompt, and
 * builds that prompt. Each feature's rule comes from one remote string read by getFeatureValue,
 * where "R" means rewarded-video mode and a number means a free-use limit. Purchasers get false
 * from both shouldShowIapPrompt and isRewardedActive, so they continue straight away. The counters
 * live in prefs: RewardedEarnedListener raises KEY_PER_DAYS_COUNT and RewardedInAppDialog raises
 * KEY_FREE_COUNT_FEATURE_n, while this class only reads them to fill the progress views.
 */
package engine.app

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import engine.app.serviceprovider.Utils

open class RewardedUtils(val activity: Activity) {
    /**
     * This is shared through owner with RewardedInAppDialog and RewardedEarnedListener, so all
     * three read and write the same counters.
     */
    val prefs = GCMPreferences(activity)

    interface InAppDialog {
        fun onCancel()
        fun onWatchSuccess()
        fun onWatchAd(alertDialog: Dialog)
        fun onGoPremium()
    }

    interface RewardedContinueCallback {
        fun onContinue()
    }

    fun showRewardedAndContinuePrompt(
        featureKey: String,
        callback: RewardedContinueCallback,
    ) {
        // This holds the free uses this feature has already consumed. An unrecognised key gives
        // -1, and a missing preference store gives 0.
        val freeUsedCount = when (featureKey) {
            "REWARDED_FEATURE_1" -> prefs.preferences?.getInt("KEY_FREE_COUNT_FEATURE_1", 0) ?: 0
            "REWARDED_FEATURE_2" -> prefs.preferences?.getInt("KEY_FREE_COUNT_FEATURE_2", 0) ?: 0
            "REWARDED_FEATURE_3" -> prefs.preferences?.getInt("KEY_FREE_COUNT_FEATURE_3", 0) ?: 0
            "REWARDED_FEATURE_4" -> prefs.preferences?.getInt("KEY_FREE_COUNT_FEATURE_4", 0) ?: 0
            "REWARDED_FEATURE_5" -> prefs.preferences?.getInt("KEY_FREE_COUNT_FEATURE_5", 0) ?: 0
            "REWARDED_FEATURE_6" -> prefs.preferences?.getInt("KEY_FREE_COUNT_FEATURE_6", 0) ?: 0
            else -> -1
        }
        System.out.println("Robin RewardedUtils.showRewardedAndContinuePrompt ${shouldShowIapPrompt(activity,featureKey)} ${isRewardedActive(activity)} .. ${R.drawable.ic_vip_diamond}")
        // Purchasers and features with no usable rule skip the prompt and continue at once.
        if (!shouldShowIapPrompt(activity,featureKey)) {
            callback.onContinue()
            return
        }
        val shouldShowIAPPrompt = RewardedInAppDialog(this, featureKey, callback)

        val alertDialog = Dialog(activity)
        alertDialog.setContentView(R.layout.dialog_iap_prefs)
        // The window is forced non-null here, and a black match-parent window makes the dialog
        // cover the whole screen.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        alertDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        alertDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Back presses and outside taps do not dismiss the dialog.
        alertDialog.setCancelable(false)
        // Every view except txtCancel and layAd is asserted non-null, so the layout must contain
        // each of these ids.
        val layProgressContainer: RelativeLayout = alertDialog.findViewById(R.id.layProgressContainer)!!
        val viewLoader: View = alertDialog.findViewById(R.id.viewLoader)!!
        val layWatchVideo: RelativeLayout = alertDialog.findViewById(R.id.layWatchVideo)!!
        val layFreeUsedCount: LinearLayout = alertDialog.findViewById(R.id.layFreeUsedCount)!!
        val layGoPremium: LinearLayout = alertDialog.findViewById(R.id.layGoPremium)!!
        val imgVIcon: ImageView = alertDialog.findViewById(R.id.imgVIcon)!!
        val imgPremium: ImageView = alertDialog.findViewById(R.id.imgPremium)!!
        val txtDesc: TextView = alertDialog.findViewById(R.id.txtDesc)!!
        val txtProgressPer: TextView = alertDialog.findViewById(R.id.txtProgressPer)!!
        val txtFreeUsePer: TextView = alertDialog.findViewById(R.id.txtFreeUsePer)!!
        val progressBar: ProgressBar = alertDialog.findViewById(R.id.progressBar)!!
        val progressUseBar: ProgressBar = alertDialog.findViewById(R.id.progressUseBar)!!
        val txtCancel: TextView? = alertDialog.findViewById(R.id.txtCancel)
        val layAd = alertDialog.findViewById<LinearLayout>(R.id.layAd)
        layAd!!.addView(AHandler.getInstance().getBannerView(activity, "INAPP_PROMPT_"))
        imgPremium.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_vip_diamond))

        System.out.println("Robin AHandler.showRemoveAdsDialog ${isRewardedActive(activity)}")
        // In rewarded mode the video area replaces the watch-video row, and progress is measured
        // against the remote per-day limit.
        if (getFeatureValue(featureKey) == "R" && isRewardedActive(activity)) {
            layWatchVideo.visibility = View.GONE
            layProgressContainer.visibility = View.VISIBLE
            if (AHandler.getInstance().isRewardedVideoLoaded(activity, 0)) {
                viewLoader.visibility = View.GONE
            } else {
                // While the ad loads, the callback sets the loader's visibility straight from the
                // value the handler passes.
                AHandler.getInstance().loadRewardedVideo(activity) { viewLoader.visibility = it }
            }
            val perDayUseCount = SlavePrefs.getRewardedVideoPerDayCount()
            // A per-day limit of "0" hides both actions and shows the contact message.
            if (perDayUseCount == "0") {
                layGoPremium.visibility = View.GONE
                layProgressContainer.visibility = View.GONE
                txtDesc.text = activity.resources.getString(R.string.desc_contact_for_retry)
            } else {
                val currentDayUseCount = prefs.preferences.getInt("KEY_PER_DAYS_COUNT", 0)
                // For example, a limit of "3" with 1 stored watch shows progress 1/3. At 3 stored
                // watches the check 3 < 3 fails and the actions are hidden.
                if (!(currentDayUseCount < Utils.parseInt(perDayUseCount))) {
                    layGoPremium.visibility = View.GONE
                    layProgressContainer.visibility = View.GONE
                    txtDesc.text = activity.resources.getString(R.string.desc_contact_for_retry)
                } else {
                    txtDesc.text = activity.resources.getString(
                        R.string.desc_watch_daily_ad,
                        Utils.parseInt(perDayUseCount)
                    )
                    progressBar.max = Utils.parseInt(perDayUseCount)
                    progressBar.progress = prefs.preferences.getInt("KEY_PER_DAYS_COUNT", 0)
                    txtProgressPer.text = "${prefs.preferences.getInt("KEY_PER_DAYS_COUNT", 0)}/$perDayUseCount"
                }
            }
        } else {
            layProgressContainer.visibility = View.GONE
            // In free-use mode the feature value is the number of free uses. For "5" with 2 used
            // the bar shows 2/5, and once 5 are used the actions are hidden.
            val freeUseCount = Utils.parseInt(getFeatureValue(featureKey))
            when {
                freeUseCount == 0 -> {
                    layGoPremium.visibility = View.GONE
                    layWatchVideo.visibility = View.GONE
                    txtDesc.text = activity.resources.getString(R.string.desc_contact_for_retry)
                }

                freeUsedCount >= freeUseCount -> {
                    layGoPremium.visibility = View.GONE
                    layWatchVideo.visibility = View.GONE
                    txtDesc.text = activity.resources.getString(R.string.desc_contact_for_retry)
                }

                else -> {
                    layWatchVideo.visibility = View.VISIBLE
                    txtDesc.text =
                        activity.resources.getString(R.string.desc_watch_ad_get_free_use, freeUseCount)
                    progressUseBar.max = freeUseCount
                    progressUseBar.progress = freeUsedCount
                    txtFreeUsePer.text = "$freeUsedCount/$freeUseCount"
                }
            }

        }

        // All four listeners share the one RewardedInAppDialog, so each reaches the same feature
        // key and callback.
        layProgressContainer.setOnClickListener(InAppPromptClickListener(shouldShowIAPPrompt, alertDialog))
        layWatchVideo.setOnClickListener(InAppPromptClickListener(alertDialog, shouldShowIAPPrompt, 1))
        imgVIcon.setOnClickListener(InAppPromptClickListener(alertDialog, shouldShowIAPPrompt, 2))
        layFreeUsedCount.setOnClickListener(InAppDialogClickListener(shouldShowIAPPrompt))

        // When offline, the prompt still opens, but a toast warns first.
        if (!Utils.isNetworkConnected(activity))
            Utils.showToast(
                activity,
                activity.resources.getString(R.string.alert_title_no_internet)
            )
        alertDialog.show()

    }

    companion object {
        /**
         * Reads the remote rule string, which is "false" when unset, and without '#' returns that
         * whole string for every feature. With '#' the string is split and trailing empty pieces
         * are dropped, so "3#R#0#" gives [3, R, 0] and REWARDED_FEATURE_2 yields "R".
         * REWARDED_FEATURE_5 hits a missing index, which the catch turns into "". A string of only
         * separators yields an empty list and "", and a name outside the six keys falls through to
         * the raw string.
         */
        fun getFeatureValue(featureName: String): String? {
            var value : String? = null
            value = SlavePrefs.prefs.getString("REWARDED_VIDEO_freeusecount", "false")
            if (value?.contains("#") == true) {
                try {
                    val featureList = value.split("#").dropLastWhile { it.isEmpty() }

                    if (featureList.isNotEmpty()) {
                        when (featureName) {
                            "REWARDED_FEATURE_1" -> return featureList[0]
                            "REWARDED_FEATURE_2" -> return featureList[1]
                            "REWARDED_FEATURE_3" -> return featureList[2]
                            "REWARDED_FEATURE_4" -> return featureList[3]
                            "REWARDED_FEATURE_5" -> return featureList[4]
                            "REWARDED_FEATURE_6" -> return featureList[5]
                        }
                    } else {
                        return ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
            } else {
                return value
            }

            return value
        }

        /**
         * Returns true when the rule is "R" with rewarded mode active, or when the rule parses as
         * an integer other than -1, so "0" still shows the prompt with its contact message. A
         * null, "false" or other non-numeric rule leaves count at -1 and returns false. A context
         * that is not an Activity also returns false, since its cast throws into the outer catch.
         */
        fun shouldShowIapPrompt(context: Context, featureName: String): Boolean {
            try {
                if (Slave.hasPurchased(context)) return false
                val featureValue = getFeatureValue(featureName)
                System.out.println("Robin RewardedUtils.isShowIAPPrompt $featureValue")
                if (featureValue == "R" && isRewardedActive(context as Activity)) {
                    return true
                }
                var count = -1
                try {
                    count = Integer.parseInt(featureValue)
                } catch (e: Exception) {
                }
                return count != -1
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * Rewarded mode needs all four conditions: no purchase, a remote status of "true", a
         * Utils.getCurrentDate value not below the parsed start date, and a per-day limit that
         * parses as an integer other than -1. Any exception yields false.
         */
        fun isRewardedActive(context: Activity): Boolean {
            if (Slave.hasPurchased(context)) return false
            try {
                if (SlavePrefs.getRewardedVideoStatus() == "true") {
                    val currentDate: Long = Utils.getCurrentDate(context)
                    val startDate = Utils.parseInt(SlavePrefs.prefs.getString("REWARDED_VIDEO_start_date", ""))
                    if (currentDate >= startDate) {
                        val perDayUseCount = SlavePrefs.getRewardedVideoPerDayCount()
                        var count = -1
                        try {
                            count = Integer.parseInt(perDayUseCount)
                        } catch (e: Exception) {
                        }
                        return count != -1
                    } else {
                        return false
                    }
                } else {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }

}
