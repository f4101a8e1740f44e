/*
 * Trashed audio entry: optional path, a Long date defaulting to 0, and a selection flag.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

data class TrashAudiosModel(var filePath : String? = null,
                                var date : Long  = 0L,
                                var isSelected : Boolean = false)
