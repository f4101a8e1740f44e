package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun VideosFragment.deleteSelectedAndRefresh(scope: CoroutineScope) {
    val delete = scope.async { deleteSelectedFiles() }
    delete.await()
    // The reload starts only after the delete has finished, so the rebuilt list no longer holds
    // removed items.
    val reload = scope.async { reloadDisplayedItems() }
    reload.await()
    Log.d("TAG", "deleteSelected: >> after == $totalSize")
    selectedCount = 0
    itemAdapter?.run {
        selectionMode = false
        clearSelection()
    }
    // View updates must run on the main thread.
    withContext(Dispatchers.Main) {
        refreshSelectionUi()
    }
}
