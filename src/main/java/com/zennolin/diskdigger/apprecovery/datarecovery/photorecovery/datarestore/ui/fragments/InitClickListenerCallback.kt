/*
 * Builds and shows the selected-photos dialog for the given ImagesFragment when the rewarded
 * continue callback fires. onContinue inflates the layout, sizes the dialog to its content, adds a
 * banner ad, and gives the same fragment and dialog to three ButtonClickListener instances before
 * showing it.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Dialog
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import unnamed.ButtonClickListener

class InitClickListenerCallback(private val fragment: ImagesFragment) :
    RewardedUtils.RewardedContinueCallback {

    override fun onContinue() {
        val dialog = Dialog(fragment.requireContext(), R.style.CustomDialogTheme)
        dialog.setContentView(R.layout.alert_selected_photos_dialog)

        // If the dialog has no window, this sizing is skipped and the theme's default size stays.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val cancelButton = dialog.findViewById<AppCompatButton>(R.id.btn_dialog_cancel)
        val recoverSelected = dialog.findViewById<ConstraintLayout>(R.id.stop_fetching)
        val recoverSelectedAll = dialog.findViewById<ConstraintLayout>(R.id.select_all)
        val recoverLay = dialog.findViewById<LinearLayout>(R.id.ll_bannerADS)
        val bannerView = AHandler.getInstance().getBannerView(fragment.activity, "ALL_IMG_PAGE")
        recoverLay.addView(bannerView)

        // All three listeners share the fragment and dialog, so only the code 1, 2 or 3 tells
        // apart which view was tapped.
        val buttonClick1 = ButtonClickListener(fragment, dialog,1)
        recoverSelected.setOnClickListener(buttonClick1)

        val buttonClick2 = ButtonClickListener(fragment, dialog,2)
        recoverSelectedAll.setOnClickListener(buttonClick2)

        val buttonClick3 = ButtonClickListener(fragment, dialog,3)
        cancelButton.setOnClickListener(buttonClick3)

        // The back key can dismiss the dialog without going through any of the three listeners.
        dialog.setCancelable(true)
        dialog.show()
    }
}
