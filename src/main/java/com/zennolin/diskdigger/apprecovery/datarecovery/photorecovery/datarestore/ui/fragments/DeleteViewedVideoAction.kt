package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DeleteViewedVideoAction(
    private val fragment: VideosFragment,
) {
    suspend fun run(scope: CoroutineScope) {

        val images = fragment.scannedItems
        val currentImage = fragment.currentItem

        if (images == null || fragment.displayedItems == null || currentImage == null) return

        Log.d(
            "TAG",
            "deleteViewedImage: >>>> ${images.size} and path ${currentImage.path} and pos ${fragment.selectedPosition}"
        )
        images.remove(currentImage)

        val file = currentImage.path?.let { File(it) }
        // Size is read before deleting, since length() reports 0 once the file is gone; a null
        // path subtracts nothing.
        fragment.totalSize -= file?.length() ?: 0L
        file?.let {
            fragment.deleteFiles(fragment.requireContext(), listOf(it))
        }
        // Cleanup finishes before the reset runs on Main.
        scope.async { DeleteViewedVideoCleanup(fragment).run() }.await()

        withContext(Dispatchers.Main) {
            DeleteViewedVideoReset(fragment).run()
        }

        // Cleared last so the reset still sees the current item.
        fragment.currentItem = null
        fragment.selectedPosition = -1

    }
}
