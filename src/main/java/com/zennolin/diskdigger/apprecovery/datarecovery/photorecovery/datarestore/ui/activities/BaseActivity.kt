package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.analytics.logEvent

/**
 * Base of the disk module's screens: the storage-permission dialogs, events and the full ad.
 */
abstract class BaseActivity : AppCompatActivity() {

    interface ADialogClicked {
        fun onPositive(dialogInterface: DialogInterface?)
        fun onNegative(dialogInterface: DialogInterface?)
    }

    fun displayNeverAskAgainDialog(message: String, positive: String, negative: String, callback: ADialogClicked) =
        displayNeverAskAgainDialog(this, message, positive, negative, callback)

    /** An analytics event named from its screen and source, e.g. "Photo_default". */
    fun trackEvent(screen: String, source: String) {
        logEvent(this, screen + "_" + source)
    }

    /**
     * The engine's rewarded gate for a feature of this module: callback goes on at once, after a
     * watched ad, or not at all, as the remote rewarded settings say.
     */
    fun showRewardedDialog(activity: Activity, feature: String, callback: RewardedUtils.RewardedContinueCallback) {
        RewardedUtils(activity).showRewardedAndContinuePrompt(REWARDED_FEATURES[feature] ?: feature, callback)
    }

    fun showAd(page: String, sub: String) {
        AHandler.getInstance().showFullAds(this, page, sub, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AHandler.onActivityDestroyed(this)
    }

    companion object {
        /** The engine's rewarded slots of the module's gated features. */
        val REWARDED_FEATURES = mapOf(
            "recover_image" to "REWARDED_FEATURE_1",
            "recover_video" to "REWARDED_FEATURE_2",
            "recover_audio" to "REWARDED_FEATURE_3"
        )

        fun displayNeverAskAgainDialog(activity: Activity, message: String, positive: String, negative: String, callback: ADialogClicked) {
            if (activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive) { dialog, _ -> callback.onPositive(dialog) }
                .setNegativeButton(negative) { dialog, _ -> callback.onNegative(dialog) }
                .show()
        }

        /**
         * The answer to the storage request (101): a grant reaches the MainFragment; a denial asks
         * again while a rationale may be shown, else offers the app's settings.
         */
        fun onStoragePermissionResult(activity: Activity, fragment: Fragment?, permissions: Array<out String>, grantResults: IntArray) {
            // An empty result array means the request was interrupted, and then nothing is shown.
            if (grantResults.isEmpty()) return
            var granted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                    break
                }
            }
            if (granted) {
                if (fragment is com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.MainFragment) {
                    fragment.storagePermissionGranted()
                }
                return
            }
            // If any permission can still show a rationale, the retry dialog is shown. If none
            // can, the user has blocked further prompts and is sent to the app settings.
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    displayNeverAskAgainDialog(
                        activity,
                        activity.getString(R.string.dd_dialog_permission_required_title),
                        activity.getString(R.string.dd_permission_do_not_ask_button_text),
                        activity.getString(R.string.dd_common_cancel),
                        PermissionRationaleCallback(fragment)
                    )
                    return
                }
            }
            displayNeverAskAgainDialog(
                activity,
                activity.getString(R.string.dd_dialog_permission_required_title),
                activity.getString(R.string.dd_permission_do_not_ask_button_text),
                activity.getString(R.string.dd_common_cancel),
                PermissionSettingsCallback(activity)
            )
        }
    }
}
