package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashSet

/**
 * ISelectionHandler is the interface between a view (a RecyclerView) and the dragselectionProcessor,
 * mainly responsible for modifying the underlying dataset on selection events.
 */
class ImagesFragmentSelectionHandler(private val fragment: ImagesFragment) :
    DragSelectionProcessor.ISelectionHandler {

    /**
     * modifies the underlying dataset
     * @param start the item position which started the selection event
     * @param end   the item position which is the last item of the selection event
     * @param isSelected the selection state to apply to the range
     */
    override fun updateSelection(start: Int, end: Int, isSelected: Boolean) {
        Log.d("TAG", "selection: >> $start and $end ")
        // The range selection and the count run on the IO dispatcher. Only the toolbar title is
        // set on the main thread.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.adapter?.selectRange(start, end, isSelected)
            // The count is read after selectRange has run, so it includes this range. It is 0 when
            // there is no adapter.
            fragment.selectedCount = fragment.adapter?.getSelectedSet()?.size ?: 0
            withContext(Dispatchers.Main) {
                fragment.binding?.toolbar?.title =
                    fragment.getString(R.string.data_files_selected, fragment.selectedCount)
            }
        }
    }

    /**
     * Returns null when the fragment has no adapter.
     */
    override fun getSelection(): HashSet<*>? {
        return fragment.adapter?.getSelectedSet()
    }
}
