package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

// Sort order 0 sorts newest first, any other value oldest first.
internal fun ImagesFragment.sortScanResult(sortOrder: Int) {
    val comparator: Comparator<MediaData> = if (sortOrder == 0) {
        compareByDescending {
            it.dateModified
        }
    } else {
        compareBy {
            it.dateModified
        }
    }
    // sortedWith returns a new list, and copying it into an ArrayList keeps allItems mutable.
    // Equal dates keep their order.
    allItems = allItems?.sortedWith(comparator)?.let { ArrayList(it) }
}
