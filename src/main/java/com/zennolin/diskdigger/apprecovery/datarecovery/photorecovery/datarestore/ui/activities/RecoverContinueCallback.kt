package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity.RESULT_OK

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import engine.app.RewardedUtils

/**
 * When the rewarded flow continues, returns the launching intent with "RECOVER" set and closes the
 * player.
 */
class RecoverContinueCallback(private val activity: ListenAudioActivity) :
    RewardedUtils.RewardedContinueCallback {
    override fun onContinue() {
        activity.binding.apply {
            this.progressBar.show()
        }

        val intent = activity.intent


        // Reusing the launching intent sends its original extras, including the file path, back
        // with the result.
        intent.putExtra("RECOVER", true)
        activity.setResult(RESULT_OK, intent)
        activity.binding.apply {
            this.progressBar.hide()
        }
        activity.finish()
    }
}
