package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectionHandler(
    private val fragment: AudiosFragment
) : DragSelectionProcessor.ISelectionHandler {
    override fun updateSelection(startPosition: Int, endPosition: Int, selected: Boolean) {
        Log.d("TAG", "selection: >> $startPosition and $endPosition ")
        // The range update runs off the main thread in the fragment's lifecycleScope, so it is
        // cancelled when that lifecycle ends.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            SelectionUpdate(fragment, startPosition, endPosition, selected).run()
        }
    }

    /**
     * This returns null when no adapter is attached.
     */
    override fun getSelection(): HashSet<Int>? {
        return fragment.adapter?.getSelectedSet()
    }
}
