package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.media.MediaScannerConnection
import android.util.Log
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.deleteFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.recoverFile
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.MediaScanListener

private fun AudiosFragment.recoverSelectedFiles(
    deletedCount: Ref.IntRef,
    forGooglePhotos: Boolean,
    copyFileList: ArrayList<String>?,
    targetDossier: File
) {
    // Recover the selected items using an iterator
    val it = deviceAudios?.iterator()
    Log.d("TAG", "recoverSelected: >> iterator and size ${scannedItems?.size}")
    while (it?.hasNext() == true) {
        val m = it.next()
        if (m.selected) {
            deletedCount.element++
            val src = File(m.path)
            m.selected = false
            if (!src.exists()) continue

            if (forGooglePhotos) {
                copyFileList?.add(src.absolutePath)
                continue
            }
            context?.let { ctx ->
                val outFile = File(targetDossier, "Recovered_" + System.currentTimeMillis() + "." + src.extension)
                val recovered = recoverFile(ctx, src.absolutePath, outFile)
                if (!recovered?.absolutePath.isNullOrEmpty()) {
                    MediaScannerConnection.scanFile(ctx, arrayOf(recovered?.absolutePath), null, MediaScanListener(0))
                }
            }
            // When listing already recovered files, drop the source after recovering it
            if (argType == "fetch_recover") {
                Log.d("TAG", "recoverSelected:>> deleting recover")
                it.remove()
                scannedItems?.remove(m)
                totalSize -= File(m.path).length() // remove size from recovered images
                deleteFile(src)
            }
        }
    }
}
