/*
 * Orders MediaData ascending by its date string, compared as text rather than as a number.
 */
package com.dorvitra.whatsdelete.helper;

import com.dorvitra.whatsdelete.model.MediaData;

import java.util.Comparator;

class MediaDataComparator implements Comparator<MediaData> {

    @Override
    public int compare(MediaData o1, MediaData o2) {
        return o1.date.compareTo(o2.date);
    }
}
