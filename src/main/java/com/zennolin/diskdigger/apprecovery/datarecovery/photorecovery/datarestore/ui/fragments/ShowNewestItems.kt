package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter.ScanPresenter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils
import draderel.storageutil.library.StorageUtil

internal class ShowNewestItems(private val fragment: ImagesFragment) {
    suspend operator fun invoke() {

        // Each call creates a new presenter, which replaces any earlier one.
        fragment.presenter = ScanPresenter(fragment)

        // For "fetch_recover", only the file names in the app's "All Files Recovery" directory are
        // scanned. If that directory or its listing is unavailable, the names are null.
        if (fragment.action == "fetch_recover") {

            fragment.presenter?.startScan(
                fragment.activity?.getExternalFilesDir("All Files Recovery")
                    ?.listFiles()?.map { it.name }
                    ?.toTypedArray(),
                AppUtils.SCAN_TYPE.SCAN_IMAGES,
                fragment.activity?.getExternalFilesDir("All Files Recovery")
            )

        } else {
            // Otherwise all storage directories are scanned, with no target directory.
            fragment.presenter?.startScan(
                StorageUtil.getStorageDirectories(fragment.context),
                AppUtils.SCAN_TYPE.SCAN_IMAGES,
                null
            )

        }
    }


}
