package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.annotation.SuppressLint
import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import engine.app.server.v2.Slave

fun updateAfterViewedDelete(audiosFragment: AudiosFragment) {
    audiosFragment.run {
        if (Slave.hasPurchased(activity)) {
            // Only the single row at lastPosition is announced as removed; the other branch
            // replaces the whole item list.
            adapter?.notifyItemRemoved(lastPosition)
        } else {
            deviceAudios?.let { adapter?.setItems(it) }
        }
        binding.progressBarDelete.hide()
        // Same empty and non-empty handling as updateAfterDelete.
        if (scannedItems != null && scannedItems!!.size == 0) {
            binding.listContainer.hide()
            binding.noItems.show()
            val str = getString(
                R.string.scan_info_text,
                0,
                Formatter.formatFileSize(context, 0)
            )
            binding.infoText.text = str

            gcmPreferences.p("0 | " + Formatter.formatFileSize(context, 0))
        } else {
            @SuppressLint("StringFormatMatches") val str = getString(
                R.string.scan_info_text,
                scannedItems?.size,
                Formatter.formatFileSize(
                    context, totalSize
                )
            )
            binding.infoText.text = str
            gcmPreferences.p(scannedItems?.size.toString() + " | " + Formatter.formatFileSize(context, totalSize))

        }
        // The count drops only when the deleted item was itself selected. Example: with 3
        // selected, deleting a selected one leaves 2, and the title shows 2.
        if (selectedCount > 0 && pendingMedia != null && pendingMedia!!.selected) {
            selectedCount--
            if (selectedCount <= 0) {
                // At zero no selection remains, so the toolbar goes back to select-all.
                resetToolbar(audiosFragment)
                binding.toolbar.title = getString(R.string.select_all)
            } else {
                binding.toolbar.title = getString(R.string.selected_count, selectedCount)
            }
        }
    }
}
