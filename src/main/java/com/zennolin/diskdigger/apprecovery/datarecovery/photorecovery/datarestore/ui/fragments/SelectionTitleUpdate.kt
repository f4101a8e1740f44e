package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R

class SelectionTitleUpdate(
    private val fragment: AudiosFragment
) {
    /**
     * This sets the toolbar title, so it must run on the main thread.
     */
    fun run() {
        val title = fragment.getString(R.string.selected_count, fragment.selectedCount)
        fragment.binding.toolbar.title = title
    }
}
