package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class UnselectAllCoroutine(
    private val fragment: VideosFragment
) {

    suspend fun run(scope: CoroutineScope) {
        val iteratorDisplayed = fragment.displayedItems?.iterator()
        val scannedItems = fragment.scannedItems
        Log.d("TAG", "deleteSelected: >> iterator and size ${scannedItems?.size}")

        // Awaiting here makes the selection reset below wait until the block has finished with the
        // displayed-items iterator, which is null when displayedItems is null.
        val job = scope.async(block = DeleteSelectedBlock(iteratorDisplayed))
        job.await()

        Log.d("TAG", "deleteSelected: >> after == ${fragment.totalSize}")

        fragment.selectedCount = 0
        fragment.itemAdapter?.selectionMode = false
        fragment.itemAdapter?.clearSelection()

        // View and adapter updates must run on the main thread. The selection state above is
        // already cleared, so the redraw shows nothing selected.
        withContext(Dispatchers.Main) {
            UnselectAllUiUpdate(fragment).run()
        }
    }
}
