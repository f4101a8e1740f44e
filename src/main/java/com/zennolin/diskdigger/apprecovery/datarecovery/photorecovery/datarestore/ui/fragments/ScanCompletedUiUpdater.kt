package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.util.Log

class ScanCompletedUiUpdater( private val fragment: VideosFragment) {

        fun run() {
            Log.d("TAG", "onScanCompleted: images >> updating")
            // Nothing happens unless a scan is still marked as running.
            if (fragment.scanning) {
                fragment.showScanResult(0)
            }
        }
    }
