package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.interfaces

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

/** Taps and long presses on the rows of ItemAdapter. */
interface OnItemClickListener {
    fun onItemClick(position: Int, data: MediaData)

    /** A long press: selection mode starts and drag selection begins at position. */
    fun onItemRemoved(position: Int)
}
