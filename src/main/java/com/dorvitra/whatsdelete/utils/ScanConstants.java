/*
 * The static block reads the external storage path once at class load and discards it.
 */
package com.dorvitra.whatsdelete.utils;

import android.os.Environment;

public class ScanConstants {
    static {
        Environment.getExternalStorageDirectory().getPath();
    }
}
