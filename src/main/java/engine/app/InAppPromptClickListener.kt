package engine.app

import android.app.Dialog
import android.view.View

/**
 * Clicks of the rewarded prompt (dialog_iap_prefs). Without an action the click asks for the
 * rewarded video; 1 takes a free use and 2 closes the prompt.
 */
class InAppPromptClickListener(
    private val dialog: Dialog,
    private val inAppDialog: RewardedUtils.InAppDialog,
    private val action: Int,
) : View.OnClickListener {

    constructor(inAppDialog: RewardedUtils.InAppDialog, dialog: Dialog) : this(dialog, inAppDialog, 0)

    override fun onClick(v: View) {
        when (action) {
            0 -> inAppDialog.onWatchAd(dialog)
            1 -> {
                dialog.dismiss()
                inAppDialog.onWatchSuccess()
            }

            2 -> {
                dialog.dismiss()
                inAppDialog.onCancel()
            }
        }
    }
}
