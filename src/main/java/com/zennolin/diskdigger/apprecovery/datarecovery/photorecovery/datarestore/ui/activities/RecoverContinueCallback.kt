package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity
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

/**
 * The video player's callback (the first commit's RecoverContinueCallback.2, named apart from the
 * audio player's one above). This returns the launching intent itself with RECOVER=true, so the
 * caller's result also carries the original extras such as filepath_for_View.
 */
class VideoRecoverContinueCallback(private val activity: ViewVideoActivity) :
    RewardedUtils.RewardedContinueCallback {
    override fun onContinue() {
        activity.binding.progressBar.hide()
        val returnIntent = activity.intent
        returnIntent.putExtra("RECOVER", true)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.binding.progressBar.show()
        activity.finish()
    }
}
