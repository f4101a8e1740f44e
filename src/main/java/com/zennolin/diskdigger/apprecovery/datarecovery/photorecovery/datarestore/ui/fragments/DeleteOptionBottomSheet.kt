/*
 * A bottom sheet offering recover and delete for one captured file, reporting the choice to
 * onAction as a code.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R

/** The actions on one captured file: 1 recovers it, 4 deletes it. */
class DeleteOptionBottomSheet(activity: Activity, private val onAction: (Int) -> Unit) : BottomSheetDialog(activity) {
    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.delete_option_sheet_disk2, null)
        // Each option dismisses the sheet before onAction runs, so the sheet is already closing
        // when the action starts.
        view.findViewById<View>(R.id.optionRecover).setOnClickListener { dismiss(); onAction(1) }
        view.findViewById<View>(R.id.optionDelete).setOnClickListener { dismiss(); onAction(4) }
        setContentView(view)
    }
}
