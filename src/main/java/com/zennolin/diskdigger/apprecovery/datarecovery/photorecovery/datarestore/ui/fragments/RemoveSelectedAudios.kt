package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.deleteFile
import java.io.File

fun removeSelectedAudios(audiosFragment: AudiosFragment) {
    val iterator = audiosFragment.deviceAudios?.iterator()
    Log.d("TAG", "deleteSelected: >> iterator and size " + audiosFragment.scannedItems?.size)

    while (iterator != null && iterator.hasNext()) {
        val model = iterator.next() as MediaData
        if (model.selected) {
            // Removing through the iterator avoids a ConcurrentModificationException while
            // deviceAudios is being walked.
            iterator.remove()
            audiosFragment.scannedItems?.remove(model)
            // Length is read before deleteFile, because a missing file reports length 0 and
            // totalSize would not shrink.
            audiosFragment.totalSize -= File(model.path).length()
            deleteFile(File(model.path))
            Log.d("TAG", "deleteSelected: >> model == $model")
        }
    }

}
