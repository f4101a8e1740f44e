package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

class ScanSortTask(
    private val sortMode: Int,
    private val fragment: AudiosFragment
) {
    // Sort mode 0 sorts descending, any other value ascending.
    fun run() {
        if (sortMode == 0) {
            // A null list stays null; otherwise it is replaced by a new sorted ArrayList.
            fragment.scannedItems =
                fragment.scannedItems?.sortedWith(DescendingSortComparator())?.let { ArrayList(it) }
        } else {
            fragment.scannedItems =
                fragment.scannedItems?.sortedWith(AscendingSortComparator())?.let { ArrayList(it) }
        }
    }
}
