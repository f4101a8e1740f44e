package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hideView
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.showView

class ScanResultUiUpdate(
    private val fragment: AudiosFragment
) {
    /**
     * This touches views, so it must run on the main thread, as SetScanResultTask does.
     */
    fun run() {
        val binding = fragment.binding
        binding.progressBar.hideView()
        binding.recyclerView.scrollToPosition(0)
        // The adapter keeps its old items when deviceAudios is null.
        fragment.deviceAudios?.let { fragment.adapter?.setItems(it) }
        val count = fragment.scannedItems?.size
        binding.totalText.text = fragment.activity?.getString(
            R.string.total_turkish_110,
            count,
            Formatter.formatFileSize(fragment.context, fragment.totalSize)
        )
        binding.listContainer.showView()
        binding.noItems.hideView()
        val preferences = fragment.gcmPreferences
        // The summary is saved only while a context is attached, in a form such as "12 | 3.4 MB".
        fragment.context?.let {
            preferences.setAudioScanSummary(
                "$count | ${Formatter.formatFileSize(it, fragment.totalSize)}"
            )
        }
    }
}
