package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import java.io.File

internal fun VideosFragment.deleteSelectedFiles() {
    val iterator = displayedItems?.iterator()
    val size = scannedItems?.size
    Log.d("TAG", "deleteSelected: >> iterator and size $size")
    val filesToDelete = mutableListOf<File>()
    while (iterator?.hasNext() == true) {
        val currentItem = iterator.next()
        if (currentItem.selected) {
            // Removing through the iterator avoids a ConcurrentModificationException while looping
            // over displayedItems.
            iterator.remove()
            scannedItems?.remove(currentItem)
            // The length is read before deleteFiles runs, because a missing file reports a length
            // of 0.
            totalSize -= File(currentItem.path).length()
            filesToDelete.add(File(currentItem.path))
        }
    }
    if (filesToDelete.isNotEmpty()) {
        deleteFiles(requireContext(), filesToDelete)
    }
}
