/*
 * Reads an installed package's icon, label, version, apk size and first install date through
 * PackageManager. Each of these throws NameNotFoundException when the package is not installed. It
 * also saves a drawable as a PNG under the app's private files and removes a file's MediaStore
 * row. All methods are static and keep no state.
 */
package com.dorvitra.whatsdelete.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * What the messenger module reads about an installed app.
 */
public class Utility {

    public static Drawable getAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationIcon(packageName);
    }

    public static String getAppName(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
    }

    public static String getAppCurrentVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // String.valueOf turns a null versionName into the text "null" instead of throwing.
        return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionName);
    }

    /** The size of the app's apk in bytes. */
    public static String getApkSize(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // sourceDir is the base apk path, so split apks are not counted. A missing file has length
        // 0, which is returned as "0".
        return String.valueOf(new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir).length());
    }

    public static String getAppInstallationDate(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        // Uses the device's default locale, time zone and date style, so the same install time
        // reads differently on different devices.
        return DateFormat.getDateInstance().format(new Date(info.firstInstallTime));
    }

    /** Writes the icon to the app's files as a PNG and returns its path. */
    public static String saveDrawable(Drawable drawable, Context context) throws IOException {
        File folder = new File(context.getFilesDir(), "app_icons");
        // The result of mkdirs is ignored. If the folder cannot be created, the FileOutputStream
        // below throws FileNotFoundException, which is an IOException.
        folder.mkdirs();
        // A random UUID name means every call writes a new file, even for the same icon, so the
        // folder grows with each call.
        File file = new File(folder, UUID.randomUUID() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect. try-with-resources closes the
            // stream even if the conversion or compress throws.
            com.app.batterysaver.util.Utility.drawableToBitmap(drawable).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Removes the MediaStore entry of the file; true when an entry was removed, false when there
     * is none or the store refuses.
     */
    public static boolean deleteFromMediaStore(ContentResolver contentResolver, File file) {
        try {
            // Only rows whose DATA column equals the absolute path exactly are matched. A path
            // that differs in any way, for example through a symlink, matches nothing and the
            // method returns false.
            return contentResolver.delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}) > 0;
        } catch (SecurityException e) {
            return false;
        }
    }
}
