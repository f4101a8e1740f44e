package com.dorvitra.whatsdelete.fragments

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import engine.app.creditsystem.CreditSystemAdsEventUtils
import engine.app.openads.AppOpenAdsHandler

/**
 * The access request of the messenger apps tab: the credit gate first, then the system's
 * notification listener settings. The result tells whether the settings were opened.
 */
class UnlockHelper(private val activity: Activity, private val creditUtils: CreditSystemAdsEventUtils) {

    fun checkNotificationListenerPermission(fragment: Fragment, onResult: (Boolean) -> Unit) {
        creditUtils.showRemoveAdsDialog("Whatsdelet", "enableaccess", 0,
            object : CreditSystemAdsEventUtils.RewardedContinueCallback {
                override fun onContinue() {
                    if (activity.isFinishing || !fragment.isAdded) {
                        onResult(false)
                        return
                    }
                    AppOpenAdsHandler.canShowAppOpenAd = false
                    fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                    onResult(true)
                }

                override fun onCancel() = onResult(false)

                override fun onFailed(eventType: String) = onResult(false)
            })
    }
}
