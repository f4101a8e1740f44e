package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

/**
 * isTypeAds has no default and must always be given; isSelected starts false.
 */
data class RecoveredModel(val filePath : String, var isSelected : Boolean = false, val isTypeAds : Boolean = false)
