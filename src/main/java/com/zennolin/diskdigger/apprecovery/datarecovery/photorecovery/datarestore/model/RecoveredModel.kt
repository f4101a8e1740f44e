package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

/**
 * isSelected starts false; isTypeAds marks an ad row and defaults to false.
 */
data class RecoveredModel(val filePath : String, var isSelected : Boolean = false, val isTypeAds : Boolean = false)
