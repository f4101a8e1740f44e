package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

internal fun VideosFragment.refreshSelectionUi() {
    displayedItems?.let { itemAdapter?.setItems(it) }
    binding.progressBarDelete.hide()
    // Selection mode has ended, so the default toolbar and its title come back.
    showDefaultToolbar()
    binding.toolbar.title = getString(R.string.menuVideos)
    // A null scannedItems counts as empty here and shows the zero summary.
    if (scannedItems.isNullOrEmpty()) {
        binding.listContainer.hide()
        binding.noItems.show()
        binding.summaryText.text =
            getString(R.string.summaryText_Videos, 0, Formatter.formatFileSize(context, 0))
        // Stores the same count and formatted size as the summary, joined by " | ".
        gcmPreferences.v("0 | ${Formatter.formatFileSize(context, 0)}")
    } else {
        binding.summaryText.text = getString(
            R.string.summaryText_Videos,
            scannedItems?.size,
            Formatter.formatFileSize(context, totalSize)
        )
        gcmPreferences.v("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
    }
}
