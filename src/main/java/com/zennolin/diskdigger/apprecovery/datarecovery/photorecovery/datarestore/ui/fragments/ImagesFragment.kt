package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.annotation.SuppressLint
import android.text.format.Formatter
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentImagesBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import engine.app.fcm.GCMPreferences

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesFragment : Fragment() {

    private var preferences: GCMPreferences? = null
    private var binding: FragmentImagesBinding? = null
    private var originalList: ArrayList<MediaData>? = null
    var filteredList: ArrayList<MediaData>? = null
    private var adapter: ItemAdapter? = null
    private var selectedCount = 0
    private var totalSize: Long = 0

    /**
     * Clears every selection, leaves selection mode and refreshes the file count shown and the one
     * stored in preferences.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun unselectAll() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Walks the full original list, not the filtered one, so items hidden by a filter are
            // unselected too.
            val iterator = originalList?.iterator()
            Log.d("TAG", "unselectAll: >> iterator and size " + filteredList?.size)
            val job = async {
                while (iterator != null && iterator.hasNext()) {
                    val data = iterator.next()
                    if (data.selected) {
                        data.selected = false
                    }
                }
            }
            // Waits until every flag is cleared so the redraw below shows no leftover checkmarks.
            job.await()
            Log.d("TAG", "unselectAll: >> after == $totalSize")
            selectedCount = 0
            adapter?.clearSelection()
            // The flags are cleared on IO, but views and adapter notifications must be touched on
            // the main thread.
            withContext(Dispatchers.Main) {
                binding?.bottomCl?.hide()
                adapter?.setSelectionMode(false)
                adapter?.notifyDataSetChanged()
                // Skipped when the view is gone and binding is null.
                binding?.let { views ->
                    updateSelectionHeader()
                    views.toolbar.setTitle(getString(R.string.recovery_files_to_restore))
                    // Only an empty, non-null list shows the empty state; a null list takes the
                    // else branch.
                    if (filteredList?.size == 0) {
                        views.listContainer.hide()
                        views.noItems.show()
                        views.tvFilesCount.text =
                            getString(R.string._0_files_b, 0, Formatter.formatFileSize(context, 0))
                        preferences?.setFilesCountInfo("0 | " + Formatter.formatFileSize(context, 0))
                    } else {
                        views.tvFilesCount.text = getString(
                            R.string._0_files_b,
                            filteredList?.size,
                            Formatter.formatFileSize(context, totalSize)
                        )
                        // Stored as "count | size", e.g. "12 | 3.4 MB".
                        preferences?.setFilesCountInfo(
                            "${filteredList?.size} | " + Formatter.formatFileSize(
                                context,
                                totalSize
                            )
                        )
                    }
                }
            }
        }
    }
}
