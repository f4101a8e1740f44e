package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.text.format.Formatter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import kotlin.jvm.internal.Ref

internal fun ImagesFragment.recoverSelectedUpdate(hsItemSelected: Boolean,selectedItems: ArrayList<MediaData>?,onFinished: (ArrayList<MediaData>?, Any?) -> Unit,recoveryCount: Ref.IntRef) {
    binding?.let { binding ->
        binding.loadingLayout.hide()
    }
    // After fetch_recover the adapter gets the whole ad-interleaved list; other actions only
    // redraw the current items.
    if (action == "fetch_recover") {
        listWithAds?.let {
            itemAdapter?.setItems(it)
        }

    } else {
        itemAdapter?.notifyDataSetChanged()
    }
    binding?.apply {
        updateSelectionState()
        toolbar.title = getString(R.string.image_toolbar_title)
        val list = mediaList
        if (!list.isNullOrEmpty()) {
            // Ad slots are not counted, because the count comes from mediaList.
            val imageCount = list.size
            val size = Formatter.formatFileSize(context, totalSize)
            sizeText.text = getString(R.string.image_size, imageCount, size)
            // Stored as count and formatted size, such as "3 | 1.2 MB".
            prefs?.setImagesInfo("$imageCount | $size")
        } else {
            listContainer.hide()
            noItems.show()
            sizeText.text = getString(R.string.image_size, 0, Formatter.formatFileSize(context, 0))
            prefs?.setImagesInfo("0 | ${Formatter.formatFileSize(context, 0)}")
        }
    }
    // Selected items are passed only when the flag is set and the list is non-empty; otherwise
    // null goes with the same result.
    if (hsItemSelected && !selectedItems.isNullOrEmpty()) {
        onFinished(selectedItems, recoveryResult(recoveryCount.element))
        return
    }
    onFinished(null, recoveryResult(recoveryCount.element))
}
