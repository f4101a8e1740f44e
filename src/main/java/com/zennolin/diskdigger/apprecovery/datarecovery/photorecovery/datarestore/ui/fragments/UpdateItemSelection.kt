package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// -------------------- Helper: update selection --------------------
private suspend fun AudiosFragment.updateItemSelection(scannedData: MediaData?, position: Int) {
    // toggle selection
    scannedData?.let { it.selected = !it.selected }
    adapter?.toggleSelection(position)
    selectedCount = adapter?.getSelectedSet()?.size ?: 0
    // Update UI
    withContext(Dispatchers.Main) {
        binding.toolbar.title = getString(R.string.count_selected, selectedCount)
    }
}
