package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R

/** Asks with the binding's view; onConfirm runs on the positive button. */
fun Fragment.showMsgDialog(root: View, binding: ViewBinding, cancelable: Boolean, onConfirm: () -> Unit) {
    AlertDialog.Builder(root.context)
        .setView(binding.root)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.delete) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.dd_common_cancel, null)
        .show()
}
