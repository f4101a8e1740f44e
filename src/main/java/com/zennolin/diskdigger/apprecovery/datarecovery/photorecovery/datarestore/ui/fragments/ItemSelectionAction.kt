package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemSelectionAction(  private val data: MediaData?,    private val fragment: VideosFragment,private val position: Int) {
        suspend fun run() {
            data?.let { it.selected = !it.selected }
            fragment.itemAdapter?.toggleSelection(position)
            // The count comes from the adapter's selected set; a null adapter gives 0.
            fragment.selectedCount = fragment.itemAdapter?.getSelectedSet()?.size ?: 0

            // The toolbar is a view, so its title is set on Main.
            withContext(Dispatchers.Main) {
                SelectedCountTitleUpdater(fragment).run()

            }
        }
    }
