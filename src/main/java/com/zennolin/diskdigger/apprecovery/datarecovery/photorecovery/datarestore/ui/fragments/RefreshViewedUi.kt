package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import engine.app.server.v2.Slave

internal fun VideosFragment.refreshViewedUi() {
    // One branch removes only the row at selectedPosition; the other resets the whole adapter from
    // displayedItems.
    if (Slave.hasPurchased(activity)) {
        itemAdapter?.notifyItemRemoved(selectedPosition)
    } else {
        displayedItems?.let { itemAdapter?.setItems(it) }
    }
    binding.progressBarDelete.hide()
    // Only a non-null empty list shows the empty state; a null list falls through to the count
    // summary.
    if (scannedItems?.isEmpty() == true) {
        binding.listContainer.hide()
        binding.noItems.show()
        binding.summaryText.text =
            getString(R.string.summaryText_Videos, 0, Formatter.formatFileSize(context, 0))
        gcmPreferences.v("0 | ${Formatter.formatFileSize(context, 0)}")
    } else {
        binding.summaryText.text = getString(
            R.string.summaryText_Videos,
            scannedItems?.size,
            Formatter.formatFileSize(context, totalSize)
        )
        gcmPreferences.v("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
    }
    // The count drops only when the viewed item was itself selected. At zero the default toolbar
    // returns; otherwise the title shows the remaining count.
    if (selectedCount > 0 && currentItem?.selected == true) {
        selectedCount--
        if (selectedCount <= 0) {
            showDefaultToolbar()
            binding.toolbar.title = getString(R.string.menuVideos)
        } else {
            binding.toolbar.title =
                getString(R.string.selected_items, selectedCount)
        }
    }
}
