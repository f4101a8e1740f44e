package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter.ScanPresenter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils
import draderel.storageutil.library.StorageUtil

class ShowNewestItemsScan(private val fragment: VideosFragment) {

    fun run() {
        fragment.presenter = ScanPresenter(fragment)
        val storagePaths: Array<String>?
        when {
            (fragment.sourceScreen == "fetch_recover") -> {
                val dir = fragment.activity?.getExternalFilesDir("All Files Recovery")
                val files = dir?.listFiles()
                // Null when the fragment is detached, the folder is unavailable or listing fails;
                // startScan is still called.
                storagePaths = if (fragment.activity != null && dir != null && files != null) {
                    files.map {
                        it.name
                    }.toTypedArray()
                } else {
                    null
                }
                fragment.presenter?.startScan(
                    storagePaths,
                    AppUtils.SCAN_TYPE.SCAN_VIDEOS,
                    fragment.activity?.getExternalFilesDir("All Files Recovery")
                )
            }
            else -> {
                // Otherwise every storage directory is scanned with no base folder.
                storagePaths = StorageUtil.getStorageDirectories(fragment.context)
                fragment.presenter?.startScan(
                    storagePaths,
                    AppUtils.SCAN_TYPE.SCAN_VIDEOS,
                    null
                )
            }
        }

    }
}
