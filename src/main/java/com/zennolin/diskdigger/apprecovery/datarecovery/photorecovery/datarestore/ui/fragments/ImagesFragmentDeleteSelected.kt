package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import android.util.Log
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Removes selected items from both lists, deletes their files, rebuilds items from allItems, then
 * refreshes the list, totals and stored summary on Main.
 */
suspend fun ImagesFragment.deleteSelected(): Unit = coroutineScope {

    //  BLOCK 1 → DELETE FILES
    val job = async {

        val filesToDelete = mutableListOf<File>()

        // Removing through the iterator lets selected items drop out of items during the loop
        // without a ConcurrentModificationException.
        val iterator = items?.iterator()
        while (iterator?.hasNext() == true) {
            val item = iterator.next()

            if (item.selected) {
                iterator.remove()
                allItems?.remove(item)
                // Length is read before deleteFiles runs; once the file is gone, length() returns
                // 0 and totalSize would not shrink.
                totalSize -= File(item.path).length()
                filesToDelete.add(File(item.path))
            }
        }

        // No delete call is made when nothing was selected.
        if (filesToDelete.isNotEmpty()) {
            deleteFiles(requireContext(), filesToDelete)
        }
    }
    // Awaited first so that reloadItems sees allItems after the removals.
    job.await()


    val job2 = async {
        reloadItems()
    }
    job2.await()

    Log.d("TAG", "deleteSelected: >> listSize after == ${items?.size} and all is ${allItems?.size}")

    selectedCount = 0
    adapter?.apply {
        selectionMode = false
        clearSelection()
    }

    // BLOCK 4 → UI UPDATE on Main
    withContext(Dispatchers.Main) {

        items?.let {
            adapter?.setItems(it)
        }

        binding?.apply {
            loadingLayout.hide()

            resetSelectionMode()
            toolbar.title = getString(R.string.select_items)
            val size = allItems

            // A null or empty allItems shows the empty layout with a count of 0 and a zero size.
            if (size.isNullOrEmpty()) {
                listContainer.hide() // hide list
                noItems.show() // show empty layout

                totalText.text = getString(
                    R.string.total_format,
                    0,
                    Formatter.formatFileSize(context, 0)
                )
                // The summary is stored as "count | size", e.g. "12 | 3.4 MB".
                preferences?.setImagesSummary("${0} | ${Formatter.formatFileSize(context, 0)}")

            } else {
                totalText.text =
                    getString(
                        R.string.total_format,
                        allItems?.size,
                        Formatter.formatFileSize(context, totalSize)
                    )
                preferences?.setImagesSummary("${allItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
            }


        }




    }

}
