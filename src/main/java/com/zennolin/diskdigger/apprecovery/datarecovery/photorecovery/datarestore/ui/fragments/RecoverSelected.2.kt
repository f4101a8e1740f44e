package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * In share mode this only collects paths; otherwise each selected image is re-encoded as JPEG into
 * the app's external files folder.
 */
internal suspend fun ImagesFragment.recoverSelected(isShare: Boolean, after: Any?) {
    var count = 0
    val paths = if (isShare) mutableListOf<String>() else null

    val deletedFiles = mutableListOf<File>()

    val outputDir = File(
        context?.getExternalFilesDir(null),
        "All Files Recovery"
    )
    if (!outputDir.exists()) outputDir.mkdirs()

    val iterator = items?.iterator()
    while (iterator != null && iterator.hasNext()) {
        val item = iterator.next()
        val path = item.path

        if (item.isSelected && path != null) {
            item.isSelected = false
            // Counted before the existence check, so selected items whose file is missing still
            // add to the recovery totals.
            count++

            val source = File(path)
            if (!source.exists()) continue

            if (isShare) {
                paths?.add(source.absolutePath)
                continue
            }

            context?.let { ctx ->
                try {
                    val bitmap = BitmapFactory.decodeFile(source.absolutePath)
                    if (bitmap != null) {
                        val fileName = "Recovered_${System.currentTimeMillis()}.${source.extension}"
                        val destFile = File(outputDir, fileName)

                        FileOutputStream(destFile).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        }
                        MediaScannerConnection.scanFile(
                            ctx,
                            arrayOf(destFile.absolutePath),
                            null,
                            null
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            Log.d("ImagesFragment", "recoverSelected : ${source.absolutePath}, ${item.path}")
            if (mode == "fetch_recover") {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over items.
                iterator.remove()
                allItems?.remove(item)
                // Length is read here because the sources are deleted only after the loop.
                totalSize -= source.length()
                deletedFiles += source
            }
        }
    }
    if (deletedFiles.isNotEmpty()) {
        deleteFiles(requireContext(), deletedFiles)
    }
    if (mode == "fetch_recover") {
        // Rebuilds items from allItems now that recovered entries were removed.
        loadScanResult()
    }
    pageIndex = 0
    itemAdapter?.selectionMode = false
    itemAdapter?.clearSelection()
    prefs?.let { prefs ->
        prefs.editor.putInt("IMAGE_REC_COUNT", prefs.preferences.getInt("IMAGE_REC_COUNT", 0) + count)
        prefs.editor.commit()
    }
    // Must come after the commit above, since the total reads the updated IMAGE_REC_COUNT.
    prefs?.let { prefs ->
        prefs.editor.putInt(
            "TOTAL_REC_COUNT", prefs.getOtherRecoveryCount(0)
                    + (prefs.preferences.getInt("IMAGE_REC_COUNT", 0))
        )
        prefs.editor.commit()
    }
    // Only this step switches to the main thread; the work above runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        finishRecoverSelected(isShare, paths, after, count)
    }
}
