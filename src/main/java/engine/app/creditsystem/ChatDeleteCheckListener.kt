package engine.app.creditsystem

import android.app.Dialog
import android.view.View

/**
 * Clicks of the unlock prompt (dialog_rewarded). Without an action the click asks for the
 * rewarded video; 1 takes a limited unlock, 2 closes the prompt and 3 opens the page's deeplink.
 */
class ChatDeleteCheckListener(
    private val dialog: Dialog,
    private val inAppDialog: CreditSystemAdsEventUtils.InAppDialog,
    private val action: Int = 0,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> inAppDialog.onWatchAd(dialog)
            1 -> {
                dialog.dismiss()
                inAppDialog.onAdWatched()
            }

            2 -> {
                dialog.dismiss()
                inAppDialog.onCancel()
            }

            3 -> inAppDialog.onOpenDeeplink()
        }
    }
}
