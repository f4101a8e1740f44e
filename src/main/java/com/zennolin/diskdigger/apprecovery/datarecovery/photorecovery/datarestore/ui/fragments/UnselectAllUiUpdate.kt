package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

internal class UnselectAllUiUpdate(
    private val fragment: VideosFragment
) {

    fun run() {
        // Redraws every row so the selection state cleared before this call shows up in the list.
        fragment.itemAdapter?.notifyDataSetChanged()
        val binding = fragment.binding

        binding.progressBarDelete.hide()
        fragment.showDefaultToolbar()
        fragment.binding.toolbar.title = fragment.getString(2132018408)

        val displayedItems = fragment.displayedItems
        val emptyView = binding.tvItemCount
        // Only a non-null, empty list switches to the no-items view; a null list takes the else
        // branch.
        if (displayedItems != null && displayedItems.size == 0) {
            binding.listContainer.hide()
            binding.noItems.show()
            emptyView.text = fragment.getString(
                R.string._s_tb_possible_1,
                0,
                Formatter.formatFileSize(fragment.context, 0)
            )
            // Uses the same "<count> | <formatted size>" layout as the else branch, with both
            // values zero.
            fragment.gcmPreferences.setVideosSummary(
                "0 | " + Formatter.formatFileSize(fragment.context, 0)
            )
        } else {
            emptyView.text = fragment.getString(
                R.string._s_tb_possible_1,
                fragment.displayedItems?.size,
                Formatter.formatFileSize(fragment.context, fragment.totalSize)
            )
            // Stored as "<count> | <formatted size>"
            fragment.gcmPreferences.setVideosSummary(
                fragment.displayedItems?.size.toString() + " | " +
                Formatter.formatFileSize(fragment.context, fragment.totalSize)
            )
        }
    }
}
