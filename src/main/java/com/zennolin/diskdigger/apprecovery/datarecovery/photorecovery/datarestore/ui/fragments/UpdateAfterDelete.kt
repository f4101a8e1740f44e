package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.annotation.SuppressLint
import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

fun updateAfterDelete(audiosFragment: AudiosFragment) {
    audiosFragment.run {
        audiosFragment.run {
            // The adapter gets the rebuilt deviceAudios rather than scannedItems.
            deviceAudios?.let { adapter?.setItems(it) }
            binding.progressBarDelete.hide()

            resetToolbar(audiosFragment)
            // The caller has already cleared the selection, so the toolbar returns to its
            // select-all state.
            binding.toolbar.title = getString(R.string.select_all)

            // An empty list hides the list and shows the empty view; a null scannedItems falls
            // through to the else branch instead.
            if (scannedItems != null && scannedItems!!.size == 0) {
                binding.listContainer.hide()
                binding.noItems.show()
                val str = getString(
                    R.string.scan_info_text,
                    0,
                    Formatter.formatFileSize(context, 0)
                )
                binding.infoText.text = str
                // Stores the same count and size pair as the info text, joined as "count | size".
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

        }

    }
}
