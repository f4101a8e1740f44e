package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import androidx.navigation.fragment.findNavController
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyToRecoveryFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaScanListener

/**
 * Copies the viewed image into a shared storage folder, then navigates; does nothing when allItems
 * or viewedItem is null.
 */
internal suspend fun ImagesFragment.recoverViewedImage() {
    if (allItems == null || viewedItem == null) return

    val outputDir = File(
        Environment.getExternalStorageDirectory(),
        "All File Recovery/Images"
    )
    if (!outputDir.exists()) {
        outputDir.mkdirs()
    }

    Log.d(
        "TAG",
        "recoverViewedImage: >>>> ${allItems?.size} and path ${viewedItem?.path} and pos $viewedPosition"
    )

    val path = viewedItem?.path
    val filee = path?.let { it1 -> File(it1) }
    filee?.let {
        val filename = "Recovered_${System.currentTimeMillis()}.${filee.extension}"

        val outputFile = File(outputDir, filename)

        val outputDirPath =
            context?.let { it1 -> copyToRecoveryFile(it1, filee.absolutePath, outputFile) }

        // The scan runs only when the copy returned a non-empty path.
        if (outputDirPath?.absolutePath?.isNotEmpty() == true) {
            MediaScannerConnection.scanFile(
                context,
                arrayOf(outputDirPath.absolutePath),
                null,
                MediaScanListener(2)
            )
        }
    }

    // Navigation and view changes must run on the main thread.
    withContext(Dispatchers.Main) {
        binding?.loadingLayout?.hide()
        findNavController().navigate(R.id.action_imagesFragment_to_safe_recovery, recoverArgs(1))
    }
    // Cleared whether or not the copy succeeded.
    viewedItem = null
    viewedPosition = -1
}
