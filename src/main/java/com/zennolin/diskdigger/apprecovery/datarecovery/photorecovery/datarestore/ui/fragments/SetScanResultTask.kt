package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SetScanResultTask(
    private val scanType: Int,
    private val fragment: AudiosFragment
) {
    suspend fun run(scope: CoroutineScope) {
        val sortJob = scope.async {
            ScanSortTask(scanType, fragment).run()
        }
        // Each job is awaited at once, so sorting finishes before ads are inserted.
        sortJob.await()

        val loadJob = scope.async {
            LoadMediaTask(fragment).run()
        }
        loadJob.await()

        // Both lists are final here, and views change only on Main.
        withContext(Dispatchers.Main) {
            ScanResultUiUpdate(fragment).run()
        }
    }
}
