package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.media.MediaScannerConnection
import android.util.Log
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyToRecovery
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies only currentItem and leaves the source in place. Does nothing when scannedItems or
 * currentItem is null.
 */
suspend fun VideosFragment.recoverViewedVideo() {
    scannedItems?.let { items ->
        currentItem?.let { item ->
            val recoveryDir = File(context?.getExternalFilesDir(null), "All Files Recovery/Video")
            if (!recoveryDir.exists()) {
                recoveryDir.mkdirs()
            }
            Log.d(
                "TAG",
                "recoverViewedVideo: >>>> ${scannedItems?.size} and path ${currentItem?.path} and pos $selectedPosition"
            )
            currentItem?.path?.let { File(it) }?.let { sourceFile ->
                context?.let { ctx ->
                    val targetFile = File(recoveryDir, "Recovered_${System.currentTimeMillis()}.${sourceFile.extension}")
                    val recoveredFile = ctx.copyToRecovery(sourceFile.absolutePath,targetFile)
                    val recoveredFilePath = recoveredFile?.absolutePath
                    // Scans only when the copy produced a file with a non-empty path.
                    if (recoveredFilePath != null && recoveredFilePath != "") {
                        MediaScannerConnection.scanFile(context, arrayOf(recoveredFilePath), null) { _, _ -> }
                    }
                }
            }
            // UI work must run on the main thread. The result screen reports one file.
            withContext(Dispatchers.Main) {
                binding.progressBarDelete.hide()
                findNavController().navigate(
                    R.id.action_videosFragment_to_resultFragment,
                    buildResultBundle(totalRecFiles = 1)
                )
            }
            // Cleared after navigating, so a repeat call finds no item and returns.
            currentItem = null
            selectedPosition = RecyclerView.NO_POSITION
        }
    }
}
