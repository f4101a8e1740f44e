package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideosFragmentSelectionHandler(private val fragment: VideosFragment) :
    DragSelectionProcessor.ISelectionHandler {

    override val selection: HashSet<MediaData>? get() = fragment.itemAdapter?.selectedSet

    override fun onSelectionChanged(start: Int, end: Int, isSelected: Boolean) {
        Log.d("TAG", "selection: >> $start and $end ")
        // The range is selected off the main thread, and the toolbar title is then set on Main.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.itemAdapter?.selectRange(start, end, isSelected)
            // Falls back to 0 when there is no adapter or no selected set.
            fragment.selectedCount = fragment.itemAdapter?.selectedSet?.size ?: 0
            withContext(Dispatchers.Main) {
                fragment.binding.apply {
                    toolbar.title = fragment.getString(R.string.ab_selected, fragment.selectedCount)
                }
            }
        }
    }

}
