package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImagesFragment.onScanCompleted() {
    withContext(Dispatchers.Main) {
        Log.d("TAG", "onScanCompleted: images >> updating")
        // With no pending changes the list stays as is; otherwise it refreshes from index 0.
        if (needsUpdate) {
            updateItems(0)
        }
    }
}
