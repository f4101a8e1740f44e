package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable, so readers must handle a missing path, thumbnail or type. Parcelable
 * so a list of them travels in an intent (written out: the build has no parcelize plugin).
 */
data class RecentFileDeletedData(
    val filePath: String?,
    val mediaThumbnail: String?,
    val mediaType: MediaType?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeString(mediaThumbnail)
        dest.writeString(mediaType?.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RecentFileDeletedData> {
        override fun createFromParcel(source: Parcel) = RecentFileDeletedData(
            source.readString(), source.readString(), source.readString()?.let { MediaType.valueOf(it) }
        )

        override fun newArray(size: Int) = arrayOfNulls<RecentFileDeletedData>(size)
    }
}
