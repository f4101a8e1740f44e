package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import android.util.Log

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun AudiosFragment.unselectAll() {
    coroutineScope {
        val itr = deviceAudios?.iterator()
        val size = scannedItems?.size
        Log.d("TAG", "deleteSelected: >> iterator and size $size")
        // Clear the selection flag on every audio item
        async {
            // If deviceAudios is null, itr is null and the loop is skipped.
            while (itr != null && itr.hasNext()) {
                val next = itr.next()
                if (next.selected) {
                    next.selected = false

                }
            }
        }.await()

    }
    Log.d("TAG", "deleteSelected: >> after == ${totalSize}")
    // The adapter and counters are reset only after every flag has been cleared.
    selectedCount = 0
    adapter?.selectionMode = false
    adapter?.clearSelection()

    // View and adapter updates must run on the main thread.
    withContext(Dispatchers.Main) {
        adapter?.notifyDataSetChanged()

        binding.progressBarDelete.hide()

        updateSelectionCount()
        val title = getString(R.string.file_manager)
        binding.toolbar.setTitle(title)
        // An empty list shows the no-items view and stores a zero count and zero size.
        if (scannedItems != null && scannedItems!!.size == 0) {
            binding.listContainer.hide()
            binding.noItems.show()
            binding.itemsInfo.text =
                getString(
                    R.string.showing_audio_length_and_size,
                    0,
                    Formatter.formatFileSize(context, 0)
                )
            gcmPreferences.setAudiosCountAndSize("0 | " + Formatter.formatFileSize(context, 0))
        } else {
            binding.itemsInfo.text = getString(
                R.string.showing_audio_length_and_size,
                scannedItems?.size,
                Formatter.formatFileSize(context, (totalSize))
            )
            // Stored as "count | size", for example "12 | 3.4 MB", matching the empty case.
            gcmPreferences.setAudiosCountAndSize(
                "${scannedItems?.size} | ${
                    Formatter.formatFileSize(
                        context,
                        totalSize
                    )
                }"
            )
        }
    }
}
