/*
 * Defines four scan categories and one shared date format (day, short month, year) in the device's
 * default locale.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {

    public enum SCAN_TYPE {
        SCAN_IMAGES,
        SCAN_DOC,
        SCAN_VIDEOS,
        SCAN_AUDIOS
    }

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "dd MMM yyyy", Locale.getDefault());
}
