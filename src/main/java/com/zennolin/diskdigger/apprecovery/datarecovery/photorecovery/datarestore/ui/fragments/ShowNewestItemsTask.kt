package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter.ScanPresenter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils
import draderel.storageutil.library.StorageUtil

class ShowNewestItemsTask(
    private val fragment: AudiosFragment
) {
    fun run() {
        // Every run replaces any earlier presenter with a new one.
        fragment.presenter = ScanPresenter(fragment)

        if (fragment.argType == "fetch_recover") {
            // Only file names are passed, with the folder as the base; filePath is null without an
            // activity or a listable folder.
            val filePath = fragment.activity
                ?.getExternalFilesDir("All Files Recovery")
                ?.listFiles()
                ?.map { it.name }
                ?.toTypedArray()

            fragment.presenter?.startScan(
                filePath,
                AppUtils.SCAN_TYPE.SCAN_AUDIOS,
                fragment.activity?.getExternalFilesDir("All Files Recovery")
            )
        } else {
            // Otherwise every storage root is scanned with no base directory.
            val paths = StorageUtil.getStorageDirectories(fragment.context)
            fragment.presenter?.startScan(paths, AppUtils.SCAN_TYPE.SCAN_AUDIOS, null)
        }
    }
}
