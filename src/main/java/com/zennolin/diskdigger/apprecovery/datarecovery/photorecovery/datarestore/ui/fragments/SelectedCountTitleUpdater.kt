package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R

class SelectedCountTitleUpdater(private val fragment: VideosFragment) {

        /**
         * Touches the toolbar, so call only on the main thread.
         */
        fun run() {
            fragment.binding.toolbar.title = fragment.getString(R.string.selected, fragment.selectedCount)
        }
    }
