package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.view.View
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import engine.app.RewardedUtils

/**
 * When the rewarded flow continues, returns the launching intent with "RECOVER" set and closes the
 * player (video or audio); progressBar shows while the result is set.
 */
class RecoverContinueCallback(private val activity: Activity, private val progressBar: View) :
    RewardedUtils.RewardedContinueCallback {
    override fun onContinue() {
        progressBar.show()
        val intent = activity.intent
        // Reusing the launching intent sends its original extras, including the file path, back
        // with the result.
        intent.putExtra("RECOVER", true)
        activity.setResult(RESULT_OK, intent)
        progressBar.hide()
        activity.finish()
    }
}
