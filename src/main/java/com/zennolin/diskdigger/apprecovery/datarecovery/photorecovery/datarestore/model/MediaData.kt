package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

import android.net.Uri

/**
 * One scanned media file, or an ad row (type 5) between them. type picks the row layout: 1 video,
 * 3 image, 4 any other file. position is the item's slot in the list shown with ad rows.
 */
class MediaData {
    var path: String? = null
    var uri: Uri? = null
    var size: Long = 0L
    var dateModified: Long = 0L
    var type: Int = 0
    var position: Int = 0
    var isSelected: Boolean = false
}
