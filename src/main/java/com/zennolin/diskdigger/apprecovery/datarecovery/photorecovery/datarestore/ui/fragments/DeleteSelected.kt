package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.deleteSelected(audiosFragment: AudiosFragment) {
    audiosFragment.run {
        // Removal is awaited before the reload, so the reload sees the already pruned
        // scannedItems.
        async { removeSelectedAudios(audiosFragment) }.run {
            await()
        }
        async { reloadDeviceAudios(audiosFragment) }.await()
        Log.d(
            "TAG", "deleteSelected: >> after == " +
                    totalSize
        )
        selectedCount = 0
        adapter?.apply {
            selectionMode = false
            clearSelection()
        }
        // The UI refresh touches views, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            updateAfterDelete(audiosFragment)
        }
    }

}
