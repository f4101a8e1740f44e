/*
 * Forwards the bound row's package name to the adapter's click listener when the rewarded dialog
 * continues; cancel and failure are ignored.
 */
package com.dorvitra.whatsdelete.adapters

import com.dorvitra.whatsdelete.model.AppsData
import engine.app.creditsystem.CreditSystemAdsEventUtils

class BindViewRewardedCallback(
    private val adapter: WhatsDeleteAdapter,
    private val data: AppsData
) : CreditSystemAdsEventUtils.RewardedContinueCallback {
    override fun onContinue() {
        adapter.clickListener!!.onItemSelected(data.packageName)
    }

    override fun onCancel() {}

    override fun onFailed(message: String) {}
}
