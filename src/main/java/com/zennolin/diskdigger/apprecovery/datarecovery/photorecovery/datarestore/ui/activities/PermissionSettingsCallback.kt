/*
 * Dialog callback whose positive button sends the user to this app's system details page, where
 * permissions can be changed by hand; the negative button only dismisses.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import engine.app.openads.AppOpenAdsHandler

class PermissionSettingsCallback(private val activity: Activity) :
    BaseActivity.ADialogClicked {
    override fun onPositive(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
        // Turned off before the app leaves for the settings screen.
        AppOpenAdsHandler.canShowAppOpenAd = false
        val intent = Intent().apply {
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", activity.packageName, null)
        }

        activity.startActivity(intent)
    }

    override fun onNegative(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
    }
}
