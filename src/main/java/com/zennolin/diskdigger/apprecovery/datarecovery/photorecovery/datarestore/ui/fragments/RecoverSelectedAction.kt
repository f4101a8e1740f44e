package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import kotlin.jvm.internal.Ref

class RecoverSelectedAction(
    private val fragment: VideosFragment,
    private val useSelection: Boolean,
    private val selectedItems: ArrayList<MediaData>?,
    private val callback: (Collection<MediaData>?, Any) -> Unit,
    private val counter: Ref.IntRef,
) {
        fun run() {

            // From "fetch_recover" the adapter is handed the displayed list again; any other
            // source only redraws the items it already holds.
            if (fragment.sourceScreen == "fetch_recover") {
                fragment.displayedItems?.let { fragment.itemAdapter?.setItems(it) }
            } else {
                fragment.itemAdapter?.notifyDataSetChanged()
            }
            fragment.binding.apply {
                hide(progressBarDelete)
                fragment.showDefaultToolbar()
                toolbar.title = fragment.getString(R.string.select_media)
                fragment.scannedItems.let {
                    // A null or empty scanned list hides the list, shows the empty view and stores
                    // a zero summary, so no stale count remains.
                    if (!it.isNullOrEmpty()) {
                        tvItemsCount.text = fragment.getString(R.string.items_total, it.size, Formatter.formatFileSize(
                            fragment.context,
                            fragment.totalSize
                        ))
                        // The summary is stored as "count | size", for example "3 | 1.2 MB" for
                        // three items totalling that size.
                        fragment.gcmPreferences.setVideosSummary("${it.size} | ${Formatter.formatFileSize(fragment.context, fragment.totalSize)}")
                    } else {
                        hide(listContainer)
                        show(noItems)
                        tvItemsCount.text = fragment.getString(R.string.items_total, 0, Formatter.formatFileSize(fragment.context, 0))
                        fragment.gcmPreferences.setVideosSummary("${0} | ${Formatter.formatFileSize(fragment.context, 0)}")
                    }
                }
            }
            // Selected items reach the callback only when selection is enabled and the list is
            // non-empty; otherwise it gets null with the same bundle.
            if (useSelection && !selectedItems.isNullOrEmpty()) {
                callback(selectedItems, fragment.buildResultBundle(counter.element))
            } else {
                callback(null, fragment.buildResultBundle(counter.element))
            }


        }
    }
