/*
 * Parcelable holder for a mutable list of file paths, empty by default.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileItem(var filepath : ArrayList<String> = ArrayList()): Parcelable
