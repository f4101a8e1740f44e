/*
 * Describes one media file for lists and screens, and can travel as a Parcelable or be serialized.
 * Only path, name, mimeType and mediaType go through a parcel, in that order. After a parcel round
 * trip, size, date, file and selected come back at their defaults: 0, null, null and false.
 */
package com.dorvitra.whatsdelete.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;

public class MediaData implements Parcelable, Serializable {
    /**
     * Reads the four fields in exactly the order writeToParcel writes them. Changing one side
     * without the other shifts every later field.
     */
    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        public MediaData createFromParcel(Parcel in) {
            MediaData item = new MediaData();
            item.path = in.readString();
            item.name = in.readString();
            item.mimeType = in.readString();
            item.mediaType = in.readInt();
            return item;
        }

        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public String path;
    public String name;
    public int mediaType;
    public int size;
    public String mimeType;
    public String date;
    public File file;
    public boolean selected;

    /**
     * 0 means no flagged contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeString(this.mimeType);
        dest.writeInt(this.mediaType);
    }
}
