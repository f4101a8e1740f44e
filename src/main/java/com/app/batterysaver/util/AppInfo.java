/*
 * Holds one app's cached details, filled either from a PackageInfo in AppCacheDBHelper.insertApp
 * or from a database row in fromCursor. Permissions are kept as one "#"-joined buffer so they fit
 * a single text column. The checked flag drives the only ordering that compareTo defines.
 */
package com.app.batterysaver.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.Serializable;
import java.math.BigDecimal;

public class AppInfo implements Serializable, Comparable {
    public final String packageName; // package name
    public String appName; // app name
    public Bitmap icon; // app icon
    public BitmapDrawable iconDrawable; // icon drawable converted from bitmap
    public int versionCode; // app version code
    public String path; // app path on device
    public long size; // app size
    public long installTime; // app installation time
    public StringBuffer permissions = new StringBuffer(""); // all app's permissions
    public boolean installed;
    public boolean systemApp;
    public boolean checked;

    public AppInfo(String packageName) {
        this.packageName = packageName;
        appName = "";
        icon = null;
        iconDrawable = null;
        size = 0;
        path = "";
        installed = false;
        systemApp = false;
    }

    /**
     * Joins without a trailing separator: {"A", "B", "C"} gives "A#B#C", one element gives that
     * element, and an empty array gives "". A null array leaves the previous value unchanged.
     */
    public final void setPermissions(String[] strArr) {
        if (strArr != null) {
            String[] strArr2 = new String[strArr.length];
            StringBuffer stringBuffer = new StringBuffer("");
            int i = 0;
            while (i < strArr.length) {
                if (i != strArr.length - 1) {
                    stringBuffer.append(strArr[i] + "#");
                } else {
                    stringBuffer.append(strArr[i]);
                }
                i++;
            }
            permissions = stringBuffer;
        }
    }

    public final void setSize(long j) {
        size = j;
        if (j < 1073741824L) {
            if (j >= 1048576L) {
                new BigDecimal((double) (j / 1048576L)).setScale(1, 5).toString();
                return;
            }
            new BigDecimal((double) (j / 1024L)).setScale(1, 5).toString();
            return;
        }
        new BigDecimal((double) (j / 1073741824L)).setScale(1, 5).toString();
    }

    /**
     * Sorts unchecked apps before checked ones: unchecked against checked gives 0 - 1 = -1. Equal
     * flags give 0, so no other field affects the order.
     */
    @Override
    public final int compareTo(Object o) {
        AppInfo appInfo = (AppInfo) o;
        return (checked ? 1 : 0) - (appInfo.checked ? 1 : 0);
    }

}
