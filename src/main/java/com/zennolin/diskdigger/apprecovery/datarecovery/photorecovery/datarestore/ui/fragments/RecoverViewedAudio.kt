package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import androidx.navigation.fragment.findNavController
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyRecoveredFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaScanListener

internal suspend fun AudiosFragment.recoverViewedAudio() {
    if (deviceAudios == null) return
    val pendingMedia = pendingMedia ?: return

    val recoveredDir = File(
        Environment.getExternalStorageDirectory(),
        "All File Recovery/Audios"
    ).apply { if (!exists()) mkdirs() }

    Log.d(
        "TAG",
        "recoverViewedImage: >>>> ${deviceAudios?.size} and path ${pendingMedia.path} and pos $lastPosition"
    )
    val file = pendingMedia.path?.let { File(it) }
    if (file != null) {
        var filePath: String? = null
        // The copy is skipped when the fragment has no context.
        if (context != null) {
            // A timestamped name such as "Recovered_<millis>.mp3" keeps repeated recoveries from
            // overwriting each other.
            filePath = copyRecoveredFile(
                requireContext(),
                file.absolutePath,
                File(
                    recoveredDir,
                    "Recovered_" + System.currentTimeMillis() + "." + file.extension
                )
            )?.absolutePath
        }
        if (!filePath.isNullOrEmpty()) {
            MediaScannerConnection.scanFile(
                context,
                arrayOf(filePath),
                null,
                MediaScanListener(1)
            )
        }
    }

    withContext(Dispatchers.Main) {
        binding.progressBarDelete.hide()
        findNavController().navigate(R.id.audioSavedFragment, buildResultBundle(1))
    }

    // Clear after use
    this@recoverViewedAudio.pendingMedia = null
    this@recoverViewedAudio.lastPosition = -1
}
