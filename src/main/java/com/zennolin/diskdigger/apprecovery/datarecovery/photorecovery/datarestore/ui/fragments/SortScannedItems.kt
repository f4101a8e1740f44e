package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

/**
 * sortType 0 puts the newest dateModified first. Any other value puts the oldest first.
 */
fun VideosFragment.sortScannedItems(sortType: Int) {
    if (sortType == 0) {
        scannedItems = scannedItems?.sortedByDescending { it.dateModified }?.let { ArrayList(it) }
    }
    else {
        scannedItems = scannedItems?.sortedBy { it.dateModified }?.let { ArrayList(it) }
    }
}
