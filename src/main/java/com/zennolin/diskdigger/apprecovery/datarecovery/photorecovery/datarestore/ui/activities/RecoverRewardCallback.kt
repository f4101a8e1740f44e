/*
 * Rewarded-flow continuation for ViewImageActivity: onContinue returns the viewer's own launching
 * intent as an OK result with RECOVER set to true, then closes the viewer.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import engine.app.RewardedUtils

class RecoverRewardCallback(private val activity: ViewImageActivity) : RewardedUtils.RewardedContinueCallback {
    override fun onContinue() {
        activity.binding.progressBar.show()

        // Reusing the launching intent means the caller gets its original extras, such as the file
        // path, back with the flag.
        val intent = activity.intent
        intent.putExtra("RECOVER", true)
        activity.setResult(Activity.RESULT_OK, intent) //here, we tell the caller to recover this file
        activity.binding.progressBar.hide()

        activity.finish()
    }
}
