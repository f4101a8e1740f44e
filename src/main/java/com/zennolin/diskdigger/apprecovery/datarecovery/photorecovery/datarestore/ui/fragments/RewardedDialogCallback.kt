/*
 * Builds and shows a dialog when the rewarded flow calls to continue, offering three choices: go
 * to the download dialog, stop showing this prompt, or open the subscription screen. It also holds
 * a banner view for the video page, and every choice calls back into the fragment it was built
 * with.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Dialog
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import engine.app.RewardedUtils
import engine.app.adshandler.AHandler

class RewardedDialogCallback(private val fragment: VideosFragment) : RewardedUtils.RewardedContinueCallback {
    override fun onContinue() {
        val rewardedDialog =
            Dialog(fragment.requireContext(), R.style.MyAlertDialogTheme)
        rewardedDialog.setContentView(R.layout.rewarded_video_ad_dialog)

        // Sizes the window to its content instead of the theme's default width.
        rewardedDialog.window?.setLayout(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        val btnProceed = rewardedDialog.findViewById<AppCompatButton>(R.id.btnProceed)
        val btnDontShowAgain = rewardedDialog.findViewById<ConstraintLayout>(R.id.btnDontShowAgain)
        val btnTryPremium = rewardedDialog.findViewById<ConstraintLayout>(R.id.btnTryPremium)

        // Native ad shown inside the dialog
        rewardedDialog.findViewById<LinearLayout>(R.id.native_ad_container)
            .addView(AHandler.getInstance().getBannerView(fragment.activity, "VIDEO_PAGE"))

        // Clears the fragment's video-page rewarded-ad preference, then continues to the same
        // download dialog as Proceed.
        btnDontShowAgain.setOnClickListener {
            rewardedDialog.cancel()
            fragment.gcmPreferences.isVideoPageRewardedAdEnabled = false
            fragment.showDownloadDialog()
        }
        btnTryPremium.setOnClickListener {
            rewardedDialog.cancel()
            fragment.showSubscription()
        }
        btnProceed.setOnClickListener {
            rewardedDialog.cancel()
            fragment.showDownloadDialog()
        }
        // Back or an outside tap dismisses the dialog without calling any fragment method.
        rewardedDialog.setCancelable(true)
        rewardedDialog.show()
    }
}
