package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanCompletedAction(private val fragment: VideosFragment) {
        suspend fun run() {
            // Switches to Main so this may be awaited from a background coroutine.
            withContext(Dispatchers.Main) {
                ScanCompletedUiUpdater(fragment).run()
            }
        }
    }
