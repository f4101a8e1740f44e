package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.deleteFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun AudiosFragment.deleteViewedAudio() {
    val scannedItems = scannedItems ?: return
    val pendingMedia = pendingMedia ?: return
    val deviceAudios = deviceAudios ?: return
    Log.d(
        "TAG", "deleteViewedImage: >>>> " + scannedItems.size + " and path " + pendingMedia.path + " and pos " + lastPosition
    )

    // Remove the viewed item from the list
    scannedItems.remove(pendingMedia)
    // Get File instance
    val fileToDelete = pendingMedia.path?.let { File(it) }
    totalSize -= fileToDelete?.length() ?: 0L
    fileToDelete?.let { deleteFile(it) }

    // Update count
    coroutineScope {
        async {
            updateAudioCount()
        }.await()
    }

    // Refresh UI on Main thread
    withContext(Dispatchers.Main) {
        refreshAudioList()
    }

    // Clear pending reference
    this@deleteViewedAudio.pendingMedia = null
    lastPosition = -1
}
