package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

internal fun ImagesFragment.addToListWithAds(listData: ArrayList<MediaData>) {
    for (x in listData.indices) {
        listWithAds?.add(listData[x])
        // An ad slot follows every 12th real item, so 25 items give 27 entries, with ads after
        // items 12 and 24.
        if ((x + 1) % 12 == 0) {
            // Placeholder entry where an ad is shown
            listWithAds?.add(MediaData().apply {
                path = null
                size = 0L
                dateModified = 0L
                uri = null
                type = 5
            })
        }
    }
}
