package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the scan result on the main thread once scanning has completed.
 */
private suspend fun AudiosFragment.notifyScanCompleted() {
    withContext(Dispatchers.Main) {
        Log.d("TAG", "onScanCompleted: images >> updating")
        if (scanning) setScanResult(0)
    }
}
