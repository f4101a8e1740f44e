/*
 * Orders MediaData items by dateModified, newest first, as the mirror of MediaDataDateAscending.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

class MediaDataDateDescending : Comparator<MediaData> {
    override fun compare(o1: MediaData, o2: MediaData): Int {
        // Passing o2 before o1 reverses the order, so a null date now sorts after every non-null
        // date.
        return compareValues(o2.dateModified, o1.dateModified)
    }
}
