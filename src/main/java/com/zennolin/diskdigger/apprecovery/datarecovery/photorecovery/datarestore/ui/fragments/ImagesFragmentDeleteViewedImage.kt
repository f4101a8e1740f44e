package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import engine.app.server.v2.Slave

/**
 * Replaces items with allItems as-is when Slave is enabled, otherwise with the result of
 * filterExisting.
 */
suspend fun ImagesFragment.reloadItems() {

    val newItems = if (Slave.hasPurchased(context)) {
        allItems
    } else {

        filterExisting(allItems)
    }

    items = newItems
}

suspend fun ImagesFragment.refreshAfterDelete() {

    // With Slave enabled only the row at position is notified; otherwise the whole list is reset
    // from items.
    if (Slave.hasPurchased(activity)) {
        adapter?.notifyItemRemoved(position)
    } else {
        items?.let {
            adapter?.setItems(it)
        }
    }

    binding?.loadingLayout?.hide()


    if (allItems?.size == 0) {
        binding?.apply {
            listContainer.hide()
            noItems.show()
            totalText.text = getString(R.string.total_format, 0, Formatter.formatFileSize(context, 0))
        }
        preferences?.setImagesSummary("${0} | ${Formatter.formatFileSize(context, 0)}")

    } else {
        binding?.totalText?.let {
            it.text = getString(
                R.string.total_format,
                allItems?.size,
                Formatter.formatFileSize(context, totalSize)
            )
        }
        preferences?.setImagesSummary("${allItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")

    }


    // Update the selection count if the removed item was selected
    if (selectedCount > 0 && viewedItem?.selected == true) {

        // Only a removed item that was selected lowers the count; reaching zero leaves selection
        // mode.
        selectedCount--

        if (selectedCount <= 0) {
            resetSelectionMode()
            binding?.toolbar?.title = getString(R.string.select_items)
        } else {
            binding?.toolbar?.title = getString(R.string.photos_selected, selectedCount)
        }
    }
}
