/*
 * Builds and shows a retry dialog when a rewarded flow reports it can continue, filling the
 * dialog's ad slot with a banner and giving each of its three buttons a DialogButtonClickListener
 * with a distinct integer.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Dialog
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import unnamed.DialogButtonClickListener

class AudiosRewardCallback(val audiosFragment: AudiosFragment) : RewardedUtils.RewardedContinueCallback {
    override fun onContinue() {
        // requireContext throws IllegalStateException if the fragment is detached, so this
        // callback must run while the fragment is attached.
        val dialog: Dialog = Dialog(audiosFragment.requireContext(), R.style.Theme_WhatssRecoveron)
        dialog.setContentView(R.layout.retry_layout)
        // -2 is WRAP_CONTENT for width and height, so the window sizes to the layout.
        dialog.window?.setLayout(-2, -2)
        val dialog_cancel: AppCompatButton = dialog.findViewById(R.id.btn_dialog_cancel)
        val dialog_close: ConstraintLayout = dialog.findViewById(R.id.btn_dialog_close)
        val btn_retry: ConstraintLayout = dialog.findViewById(R.id.btn_retry_layout)
        val ad_container3: LinearLayout = dialog.findViewById(R.id.ad_container3)
        ad_container3.addView(
            AHandler.getInstance()
                .getBannerView(
                    audiosFragment.getActivity(),
                    "ALL_IMG_PAGE"
                )
        )

        // All three listeners get the same fragment and dialog and differ only in the integer: 3
        // for close, 0 for retry, 1 for cancel.
        dialog_close.setOnClickListener(
            DialogButtonClickListener(
                audiosFragment,
                dialog,
                3
            )
        )
        btn_retry.setOnClickListener(
            DialogButtonClickListener(
                audiosFragment,
                dialog,
                0
            )
        )
        dialog_cancel.setOnClickListener(
            DialogButtonClickListener(
                audiosFragment,
                dialog,
                1
            )
        )
        // Being cancelable, a back press dismisses the dialog without calling any of these
        // listeners.
        dialog.setCancelable(true)
        dialog.show()
    }
}
