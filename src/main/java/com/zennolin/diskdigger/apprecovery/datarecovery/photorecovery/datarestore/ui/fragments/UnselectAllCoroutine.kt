/*
 * Clears the selected flag on media items, either from a given iterator or from a videos screen's
 * displayed items. run(scope) unselects the displayed items in a coroutine on the given scope and
 * awaits it. It then resets the screen's count and adapter selection and updates the UI on the
 * main dispatcher.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.VideosFragment.UnselectAllUiUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The iterator is consumed by run. A null iterator does nothing.
 *
 * Made with a videos screen instead (the second constructor; both classes of this name were one
 * class), run(scope) clears that screen's selection.
 */
class UnselectAllCoroutine(private val iterator: Iterator<MediaData>?) {

    /**
     * Only the second constructor sets this, so run(scope) requires an instance made that way.
     */
    private lateinit var fragment: VideosFragment

    internal constructor(
        fragment: VideosFragment
    ) : this(null as Iterator<MediaData>?) {
        this.fragment = fragment
    }

    fun run(){
        iterator?.let {
            while (it.hasNext()) {
                val data = it.next()
                if (data.isSelected) {
                    data.isSelected = false
                }
            }
        }
    }

    suspend fun run(scope: CoroutineScope) {
        val iteratorDisplayed = fragment.displayedItems?.iterator()
        val scannedItems = fragment.scannedItems
        Log.d("TAG", "deleteSelected: >> iterator and size ${scannedItems?.size}")

        // Awaiting the job ensures every displayed item is unselected before the count and adapter
        // are reset.
        val job = scope.async { UnselectAllCoroutine(iteratorDisplayed).run() }
        job.await()

        Log.d("TAG", "deleteSelected: >> after == ${fragment.totalSize}")

        fragment.selectedCount = 0
        fragment.itemAdapter?.selectionMode = false
        fragment.itemAdapter?.clearSelection()

        // The UI update runs on the main thread, after all the selection state above has been
        // reset.
        withContext(Dispatchers.Main) {
            UnselectAllUiUpdate(fragment).run()
        }
    }
}
