package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ScanResultUpdate(private val type: Int, private val fragment: ImagesFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each async is awaited at once, so the counts are refreshed only after the scan items
        // have loaded.
        scope.async {
            loadScanItems(type, fragment)
        }.await()
        scope.async {
            refreshScanCounts(fragment)
        }.await()
        // The view updates run on the main thread, after both loading steps are done.
        withContext(Dispatchers.Main) {
            fragment.binding?.loadingLayout?.hide()
            fragment.binding?.recyclerView?.scrollToPosition(0)
            // When filterData is null, the adapter keeps the items it already had.
            fragment.filterData?.let { fragment.adapter?.setItems(it) }
            fragment.binding?.infoText?.text =
                fragment.activity?.getString(
                    R.string.info_text,
                    fragment.foundFiles?.size,
                    Formatter.formatFileSize(fragment.context, fragment.totalSize)
                )
            fragment.binding?.bottomBar?.show()
            fragment.binding?.progressLayout?.hide()
            val preferences = fragment.preferences
            if (preferences != null) {
                // A null size is written as "null" in the stored summary.
                val size = fragment.foundFiles?.size
                // Without a context the summary is not stored at all
                val context = fragment.context ?: return@withContext
                preferences.setScanSummary("$size | ${Formatter.formatFileSize(context, fragment.totalSize)}")
            }
        }
    }
}
