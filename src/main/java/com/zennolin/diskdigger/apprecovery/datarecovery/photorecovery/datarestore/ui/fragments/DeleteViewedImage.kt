package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun ImagesFragment.deleteViewedImage() {
    val list = mediaList ?: return
    // Bails out unless the ad-interleaved list exists too.
    listWithAds ?: return
    val item = selectedItem ?: return
    val pos = selectedPosition

    Log.d("TAG", "deleteViewedImage: >>>> ${list.size} and path ${item.path} and pos $pos")

    list.remove(item)
    val file: File? = item.path?.let { File(it) }
    // Read the length before deleting, since a deleted file reports 0 and totalSize would not
    // shrink.
    totalSize -= file?.length() ?: 0L

    // Delete the file from storage
    if (file != null) {
        deleteFiles(requireContext(), listOf(file))
    }

    // Wait for deletion to complete
    coroutineScope {
        val deleteJob = async {
            deleteViewedImageInBackground()
        }
        deleteJob.await()
    }

    // Update the UI on the main thread
    withContext(Dispatchers.Main) {
        resetViewedImageOnMain()
    }

    // Clear selection
    selectedItem = null
    // -1 means nothing is selected.
    selectedPosition = -1
}
