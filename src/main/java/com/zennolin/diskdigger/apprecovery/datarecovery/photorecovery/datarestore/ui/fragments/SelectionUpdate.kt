package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectionUpdate(
    private val fragment: AudiosFragment,
    private val startPosition: Int,
    private val endPosition: Int,
    private val selected: Boolean
) {
    suspend fun run() {
        fragment.adapter?.selectRange(startPosition, endPosition, selected)
        // The count is recomputed from the adapter's set; without an adapter it is zero.
        fragment.selectedCount = fragment.adapter?.getSelectedSet()?.size ?: 0

        // The caller launches this on IO, so it switches to Main.
        withContext(Dispatchers.Main) {
            SelectionTitleUpdate(fragment).run()
        }
    }
}
