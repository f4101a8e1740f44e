package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImagesFragment.handleItemClick(data: MediaData?, position: Int) {
    // Toggle the selection state
    data?.selected = data?.selected?.not() ?: false
    // The adapter toggles even when data is null, so the count below follows the adapter's set,
    // not the item flags.
    itemAdapter?.toggleSelection(position)

    // Update the selected count
    selectedCount = itemAdapter?.getSelectedSet()?.size ?: 0

    // Update UI on the main thread
    withContext(Dispatchers.Main) {
        binding?.toolbar?.title = getString(R.string.selected_items, selectedCount)
    }
}
