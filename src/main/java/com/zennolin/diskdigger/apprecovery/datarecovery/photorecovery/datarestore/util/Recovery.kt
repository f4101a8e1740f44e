package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util

import android.content.Context
import android.media.MediaScannerConnection
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import engine.app.fcm.GCMPreferences
import java.io.File

/** Restores deleted audios into the audios recovery folder. */
object Recovery {
    /**
     * Copies each item's file as Recovered_<time>.<ext>, as the audio recovery names its copies,
     * so a copy never keeps the hidden .trashed name that the audio scan lists as deleted. The
     * copies raise AUDIO_REC_COUNT and TOTAL_REC_COUNT; returns how many were copied.
     */
    fun restoreDeletedFiles(context: Context, items: ArrayList<MediaData>): Int {
        val recoveredDir = Constants.recoveryDir(MediaType.AUDIO)
        if (!recoveredDir.exists()) recoveredDir.mkdirs()
        var recovered = 0
        for (item in items) {
            val sourceFile = File(item.path ?: continue)
            if (!sourceFile.exists()) continue
            val target = File(recoveredDir, "Recovered_" + System.currentTimeMillis() + "." + sourceFile.extension)
            val copied = copyFile(context, sourceFile.absolutePath, target) ?: continue
            MediaScannerConnection.scanFile(context, arrayOf(copied.absolutePath), null, null)
            recovered++
        }
        val prefs = GCMPreferences(context)
        prefs.editor.putInt("AUDIO_REC_COUNT", prefs.getAudioRecCount() + recovered)
        prefs.editor.putInt("TOTAL_REC_COUNT", prefs.getTotalRecCount() + recovered)
        prefs.editor.commit()
        return recovered
    }
}
