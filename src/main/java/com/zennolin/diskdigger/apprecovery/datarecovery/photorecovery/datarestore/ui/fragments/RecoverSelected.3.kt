package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.media.MediaScannerConnection
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyToRecovery
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Counts every selected item that has a path, even when its file no longer exists. With
 * returnPaths true nothing is copied and onComplete gets the source paths; otherwise paths is
 * null.
 */
suspend fun VideosFragment.recoverSelected(
    returnPaths: Boolean,
    onComplete: (Int, ArrayList<String>?) -> Unit
) {
    var count = 0
    val paths: ArrayList<String>? = if (returnPaths) ArrayList() else null
    val recoveryDir = File(context?.getExternalFilesDir(null), "All Files Recovery/Video")
    if (!recoveryDir.exists()) {
        recoveryDir.mkdirs()
    }

    val deletedFiles = ArrayList<File>()
    // Removing through the iterator lets items leave displayedItems during the loop without a
    // ConcurrentModificationException.
    displayedItems?.iterator()?.let { iterator ->
        while (iterator.hasNext()) {
            val item = iterator.next()
            val sourcePath = item.path ?: continue
            if (item.selected) {
                item.selected = false
                count++
                val sourceFile = File(sourcePath)
                if (sourceFile.exists()) {
                    if (returnPaths) {
                        // Only the source paths are collected; nothing is copied
                        paths?.add(sourceFile.absolutePath)
                    } else {
                        context?.let { ctx ->
                            val targetFile = File(recoveryDir, "Recovered_${System.currentTimeMillis()}.${sourceFile.extension}")
                            val recoveredFile = ctx.copyToRecovery(sourceFile.absolutePath, targetFile)
                            recoveredFile?.absolutePath?.let { path ->
                                MediaScannerConnection.scanFile(ctx, arrayOf(path), null, null)
                            }
                        }
                        // On the recover screen the recovered items leave the lists
                        if (sourceScreen == "fetch_recover") {
                            iterator.remove()
                            scannedItems?.remove(item)
                            // Read before deleteFiles runs, since length() returns 0 once the file
                            // is gone.
                            totalSize -= sourceFile.length()
                            deletedFiles.add(sourceFile)
                        }
                    }
                }
            }
        }
    }

    // Sources are deleted only after the loop, so every copy is made first.
    if (deletedFiles.isNotEmpty()) deleteFiles(requireContext(), deletedFiles)

    if (sourceScreen == "fetch_recover") {
        // Rebuilt after the removals so displayedItems matches scannedItems again.
        loadDisplayedItems()
    }
    selectedCount = 0
    itemAdapter?.setSelectionMode(false)
    itemAdapter?.clearSelection()
    gcmPreferences.incrementVideoRecCount(count)

    val videoRecCount = gcmPreferences.getVideoRecoveryCount
    val imageRecCount = gcmPreferences.getImageRecoveryCount
    // Read after this batch was added, e.g. 3 earlier videos + 2 now + 4 images stores 9.
    val totalRecCount = videoRecCount + imageRecCount
    gcmPreferences.setTotalVideoRecoveryCount(totalRecCount)

    // onComplete always runs on the main thread.
    withContext(Dispatchers.Main) {
        onComplete(count, paths)
    }
}
