package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

private fun AudiosFragment.addItemsWithAds(newItems: ArrayList<MediaData>) {
    for (i in newItems.indices) {
        deviceAudios?.add(newItems[i])

        // After every 12 items insert an ad slot entry
        if ((i + 1) % 12 == 0) {
            deviceAudios?.add(
                MediaData().apply {
                    path = null
                    size = 0
                    dateModified = 0
                    uri = null
                    type = 5
                }
            )
        }
    }
}
