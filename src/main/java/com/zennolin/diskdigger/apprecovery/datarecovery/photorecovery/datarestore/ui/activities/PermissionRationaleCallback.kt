/*
 * Dialog callback for a storage permission rationale: the positive button dismisses and, only when
 * the held fragment is a MainFragment, starts the permission request again; the negative button
 * only dismisses.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.MainFragment

class PermissionRationaleCallback(private val fragment: Fragment?) : BaseActivity.ADialogClicked {
    override fun onPositive(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
        if (fragment != null && fragment is MainFragment) {
            fragment.startStoragePermissionRequest()
        }
    }

    override fun onNegative(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
    }
}
