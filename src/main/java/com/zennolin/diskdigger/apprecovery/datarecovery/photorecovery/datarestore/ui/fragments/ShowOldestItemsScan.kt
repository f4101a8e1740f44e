package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter.ScanPresenter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils

import draderel.storageutil.library.StorageUtil

internal fun AudiosFragment.showOldestItemsScan() {
    presenter = ScanPresenter(this)
    // "fetch_recover" scans only the app's recovery folder and passes it as the base directory;
    // any other argType scans StorageUtil.a's result with a null base directory.
    if (argType == "fetch_recover") {
        // Names of the entries already restored into the app's recovery folder
        val directoryNames = activity?.getExternalFilesDir("All Files Recovery")?.listFiles()
            ?.map { it.name }?.toTypedArray()
        // Both arguments are null when there is no activity or no folder.
        presenter?.scanDirectories(
            directoryNames,
            AppUtils.SCAN_TYPE.SCAN_AUDIOS,
            activity?.getExternalFilesDir("All Files Recovery")
        )
    } else {
        presenter?.scanDirectories(
            StorageUtil.a(context),
            AppUtils.SCAN_TYPE.SCAN_AUDIOS,
            null
        )
    }
}
