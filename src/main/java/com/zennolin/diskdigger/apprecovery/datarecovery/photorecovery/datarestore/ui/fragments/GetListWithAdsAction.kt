package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

class GetListWithAdsAction (private val list: java.util.ArrayList<MediaData>, private val fragment: VideosFragment) {

        fun run() {
            var counter = 0
            for (mediaData in list) {
                fragment.displayedItems?.add(mediaData)
                counter++
                if (counter % 12 == 0) {
                    val nativeAd = MediaData().apply {
                        path = null
                        size = 0
                        dateModified = 0
                        uri = null
                        type = 5
                    }
                    fragment.displayedItems?.add(nativeAd)
                }
            }

        }
    }
