package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

/**
 * Every field is nullable, so readers must handle a missing path, thumbnail or type.
 */
data class RecentFileDeletedData(
    val filePath: String?,
    val mediaThumbnail: String?,
    val mediaType: MediaType?
)
