/*
 * Handles the end of the rewarded ad that runs when an app row is tapped while notification access
 * is off. Continuing enables and saves the app, but only once access has been granted.
 */
package com.dorvitra.whatsdelete.adapters

import com.dorvitra.whatsdelete.model.PredefinedApps
import engine.app.creditsystem.CreditSystemAdsEventUtils

class BindRewardedCallback4(
    private val enableAdapter: EnableAppsAdapter,
    private val app: PredefinedApps,
    private val holder: EnableAppsAdapter.CustomViewHolder
) : CreditSystemAdsEventUtils.RewardedContinueCallback {

    override fun onFailed(message: String) {

    }

    override fun onContinue() {

        if (enableAdapter.isNotificationListenerEnabled(enableAdapter.activity)) {
            enableAdapter.trackEnableClick(enableAdapter.activity, app.pkgName)
            holder.binding.switchEnable.isChecked = true
            app.isChecked = true
            enableAdapter.repository?.insert(app)
        }

    }

    override fun onCancel() {


    }

}
