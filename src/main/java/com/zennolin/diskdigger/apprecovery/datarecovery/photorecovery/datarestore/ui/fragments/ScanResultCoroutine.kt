package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ScanResultCoroutine(
    private val scanMode: Int,
    private val fragment: VideosFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Each step is awaited before the next starts, so staging always sees the fully sorted
        // results.
        scope.async { sortScanResults(scanMode, fragment) }.await()

        scope.async { stageScanResults(fragment) }.await()

        // Views are only touched on the main thread.
        withContext(Dispatchers.Main) {

            val binding = fragment.binding

            hide(binding.progressBar)

            binding.recyclerView.scrollToPosition(0)

            // If displayedItems is null, the adapter keeps whatever list it already had.
            fragment.displayedItems?.let {
                fragment.itemAdapter?.setItems(it)
            }

            binding.countText.text =
                fragment.activity?.getString(
                    R.string.ab_recovered,
                    fragment.scannedItems?.size,
                    Formatter.formatFileSize(fragment.context, fragment.totalSize)
                )

            show(binding.listContainer)
            hide(binding.noItems)

            val gcmPreferences = fragment.gcmPreferences
            val imageCount = fragment.scannedItems?.size
            // Nothing is stored once the fragment is detached
            val context = fragment.context ?: return@withContext
            val imageSize = Formatter.formatFileSize(context, fragment.totalSize)

            // Stored as "count | size", for example "12 | 3.4 MB"; the count prints as "null" when
            // scannedItems is null.
            gcmPreferences.v("$imageCount | $imageSize")
        }
    }
}
