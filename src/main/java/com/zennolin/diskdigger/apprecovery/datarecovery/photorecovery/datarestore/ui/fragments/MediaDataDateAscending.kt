/*
 * Orders MediaData items by dateModified, earliest first.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData

class MediaDataDateAscending : Comparator<MediaData> {
    override fun compare(o1: MediaData, o2: MediaData): Int {
        // Returns a negative value when o1 is older; compareValues places a null date before any
        // non-null one.
        return compareValues(o1.dateModified, o2.dateModified)
    }
}
