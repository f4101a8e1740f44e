package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.util.Log
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyRecoveredFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import engine.app.server.v2.Slave
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun AudiosFragment.recoverSelected(
    startSecondNativeHalf: Boolean,
    onComplete: (recoveredFiles: ArrayList<File>?, result: Bundle) -> Unit
) {
    coroutineScope {
        val savedUri = startSecondNativeHalf
        // Single-element array used as a counter that the async block below updates.
        val recoverCount = intArrayOf(0)
        // The copied files are collected only when startSecondNativeHalf is set; otherwise the
        // list stays null and onComplete gets null.
        val recoveredFiles: ArrayList<File>? = if (startSecondNativeHalf) arrayListOf() else null
        val recoveredDir = File(Environment.getExternalStorageDirectory(), "All File Recovery/Audios")
        if (!recoveredDir.exists()) recoveredDir.mkdirs()

        // Copy the selected audios into the recovery folder
        async {
            // Indices are visited from the highest down, and each is looked up in the adapter's
            // current list at that moment.
            for (i in selectedItems.sortedDescending()) {
                // A cancellation stops the loop between files; files already copied stay in place
                // and stay counted.
                if (!isActive) break
                val audio = adapter?.getCurrentList()?.get(i) ?: continue
                // An exception on one item skips just that item, leaving the counter and totalSize
                // untouched.
                try {
                    val originalPath = getFullPathFromUri(requireContext(), audio.uri)
                    if (originalPath.isEmpty()) continue
                    val sourceFile = File(originalPath)
                    if (!sourceFile.exists()) continue
                    val presumedFile = File(recoveredDir, sourceFile.name)
                    // A file of the same name already in the recovery folder is only rescanned: it
                    // is not counted, not returned, and not subtracted from totalSize.
                    if (presumedFile.exists()) {
                        MediaScannerConnection.scanFile(context, arrayOf(presumedFile.absolutePath), null, null)
                        continue
                    }
                    val recoveredPath = sourceFile.absolutePath.takeIf { it.isNotEmpty() }
                        ?.let { copyRecoveredFile(requireContext(), it, File(recoveredDir, sourceFile.name)) }
                    if (!recoveredPath?.absolutePath.isNullOrEmpty()) {
                        recoveredFiles?.add(File(recoveredPath!!.absolutePath))
                        // totalSize drops by each copied file's size, e.g. 10 MB minus a 3 MB copy
                        // leaves 7 MB for the count text below.
                        totalSize -= audio.size
                        MediaScannerConnection.scanFile(context, arrayOf(recoveredPath.absolutePath), null, null)
                        recoverCount[0]++
                    }
                } catch (e: Exception) { continue }
            }
        }.await()

        if (argType == "fetch_recover") {
            Log.d("TAG", "recoverSelected:>> list fetch")
            async {
                // With full access the whole device list is used; otherwise it goes through
                // buildScannedList.
                scannedItems = if (Slave.hasPurchased(context)) {
                    deviceAudios
                } else {
                    buildScannedList(deviceAudios)
                }
            }.await()
        }

        Log.d("TAG", "recoverSelected: >> after == $totalSize")
        selectedCount = 0
        adapter?.apply {
            selectionMode = false
            clearSelection()
        }

        // Update audio count
        val audioCount = gcmPreferences.sharedPreferences.getInt(
            "AUDIO_REC_COUNT", 0
        ) + recoverCount[0]
        // Stored count plus this run's copies, e.g. 5 stored and 3 copied gives 8.
        gcmPreferences.editor.putInt("AUDIO_REC_COUNT", audioCount)
        gcmPreferences.editor.commit()

        // Update total count
        val previousAudioCount = gcmPreferences.getTotalRecCount(0)
        // This is read after the commit above, so it already includes this run's copies.
        val currentAudioCount =
            gcmPreferences.sharedPreferences.getInt(
                "AUDIO_REC_COUNT", 0
            )
        val updatedTotal = currentAudioCount + previousAudioCount
        gcmPreferences.editor.putInt("TOTAL_REC_COUNT", updatedTotal)
        gcmPreferences.editor.commit()

        // View and adapter updates must run on the main thread.
        withContext(Dispatchers.Main) {
            if (argType == "fetch_recover") {
                Log.d("TAG", "recoverSelected:>> FETCH_RECOVER update Data on adapter")
                scannedItems?.let { adapter?.setItems(it) }
            } else {
                adapter?.notifyDataSetChanged()
            }
            binding.progressBarDelete.hide()

            updateCount()
            binding.bottomSheetRecoverToolbar.title = getString(2132017277)

            // An empty list shows the no-items view and a zero summary.
            if (deviceAudios?.size == 0) {
                binding.listContainer.hide()
                binding.noItems.show()
                binding.countText.text =
                    getString(2132018231, 0, Formatter.formatFileSize(context, 0L))
                gcmPreferences.setAudioSummary("0 | " + Formatter.formatFileSize(context, 0L))
            } else {
                binding.countText.text =
                    getString(2132018231, deviceAudios?.size, Formatter.formatFileSize(context, totalSize))
                gcmPreferences.setAudioSummary(
                    "${deviceAudios?.size} | " + Formatter.formatFileSize(context, totalSize)
                )
            }

            // The result bundle always carries this run's count, even when no file list is passed.
            if (savedUri && recoveredFiles != null && recoveredFiles.size > 0) {
                onComplete(recoveredFiles, buildResultBundle(recoverCount[0]))
            } else {
                onComplete(null, buildResultBundle(recoverCount[0]))
            }
        }
    }
}
