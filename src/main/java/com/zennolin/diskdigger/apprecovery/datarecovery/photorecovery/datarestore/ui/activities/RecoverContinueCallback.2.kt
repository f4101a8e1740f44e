package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hideView
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.showView

import engine.app.RewardedUtils

/**
 * This returns the launching intent itself with RECOVER=true, so the caller's result also carries
 * the original extras such as filepath_for_View.
 */
class RecoverContinueCallback(private val activity: ViewVideoActivity) :
    RewardedUtils.RewardedContinueCallback {
    override fun a() {
        activity.binding.progressBar.hideView()
        val returnIntent = activity.intent
        returnIntent.putExtra("RECOVER", true)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.binding.progressBar.showView()
        activity.finish()
    }
}
