package engine.app

import android.view.View

/**
 * The go-premium row of the rewarded prompt.
 */
class InAppDialogClickListener(private val inAppDialog: RewardedUtils.InAppDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        inAppDialog.onGoPremium()
    }
}
