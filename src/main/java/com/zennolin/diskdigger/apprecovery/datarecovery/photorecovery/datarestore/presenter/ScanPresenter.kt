package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract.ScanContract
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.MediaDataDateDescending
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.FileUtils
import java.io.File

/**
 * Finds the deleted files of one kind off the main thread and hands them, newest first, with their
 * total size to the view on the main thread. Under storage roots a deleted file is one the system
 * trash renamed (".trashed-…"); in a given folder (the trash watcher's copies) every file of the
 * kind counts.
 */
class ScanPresenter(private val view: ScanContract.View) : ScanContract.Presenter {
    @Volatile
    private var stopped = false

    /**
     * names are storage roots when folder is null, else file names inside folder.
     */
    override fun startScan(names: Array<String>?, scanType: AppUtils.SCAN_TYPE, folder: File?) {
        stopped = false
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val found = ArrayList<MediaData>()
            names?.forEach { name ->
                if (folder != null) add(File(folder, name), scanType, found)
                else walk(File(name), scanType, found)
            }
            found.sortWith(MediaDataDateDescending())
            val total = found.sumOf { it.size }
            if (!stopped) mainHandler.post { view.showResults(total, found) }
        }.start()
    }

    /** Drops the result of the scan that is running. */
    fun stopScanning() {
        stopped = true
    }

    private fun walk(dir: File, scanType: AppUtils.SCAN_TYPE, found: ArrayList<MediaData>) {
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (stopped) return
            if (file.isDirectory) walk(file, scanType, found)
            else if (file.name.contains(".trash")) add(file, scanType, found)
        }
    }

    private fun add(file: File, scanType: AppUtils.SCAN_TYPE, found: ArrayList<MediaData>) {
        if (!file.isFile || !FileUtils.matchesScanType(file.name, scanType)) return
        found.add(MediaData().apply {
            path = file.absolutePath
            uri = Uri.fromFile(file)
            size = file.length()
            dateModified = file.lastModified()
            type = when (scanType) {
                AppUtils.SCAN_TYPE.SCAN_IMAGES -> 3
                AppUtils.SCAN_TYPE.SCAN_VIDEOS -> 1
                else -> 4
            }
        })
    }
}
