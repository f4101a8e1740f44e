/*
 * Handles the end of the rewarded ad that runs when the switch is tapped while notification access
 * is off. If the user continues, it marks the app enabled and saves it, but only if access has
 * been granted by then. If the user cancels, it turns the switch off and saves that.
 */
package com.dorvitra.whatsdelete.adapters

import com.dorvitra.whatsdelete.model.PredefinedApps
import engine.app.creditsystem.CreditSystemAdsEventUtils

class BindRewardedCallback3(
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

        holder.binding.switchEnable.isChecked = false
        app.isChecked = false
        enableAdapter.repository?.insert(app)

    }

}
