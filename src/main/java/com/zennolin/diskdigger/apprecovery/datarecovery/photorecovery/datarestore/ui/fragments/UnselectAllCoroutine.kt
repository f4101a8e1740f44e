package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

/**
 * The iterator is consumed by run. A null iterator does nothing.
 */
class UnselectAllCoroutine(private val iterator: Iterator<MediaData>?) {

    fun run(){
        iterator?.let {
            while (it.hasNext()) {
                val data = it.next()
                // Only already-selected items are written to.
                if (data.isSelected) {
                    data.isSelected = false
                }
            }
        }
    }
}
