/*
 * Keeps a SQLite cache of installed-app details in the single table app_info_cache. insertApp
 * collects a package's label, icon, version, path, file size, install time, permissions and flags,
 * then appends a row. getInstalledApps and getAppInfo query rows back and rebuild AppInfo objects
 * through fromCursor, which reads columns by position. insertApp never replaces a row, so one
 * package can have several rows: getInstalledApps keeps the first per package and getAppInfo the
 * last. Create the helper through getInstance, since only it sets the context that insertApp and
 * getInstalledApps need.
 */
package com.app.batterysaver.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class AppCacheDBHelper extends SQLiteOpenHelper {
    /**
     * Shared helper created on the first getInstance call; later calls return it whatever context
     * they pass.
     */
    public static AppCacheDBHelper instance;

    /**
     * Set only in getInstance; the public constructor leaves it null, while insertApp and
     * getInstalledApps dereference it.
     */
    public Context context;

    public AppCacheDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static AppCacheDBHelper getInstance(Context context) {
        if (instance == null) {
            // Version 1: raising it makes SQLiteOpenHelper run onUpgrade on existing databases.
            AppCacheDBHelper appCacheDBHelper = new AppCacheDBHelper(context, "app_info_cache.db", null, 1);
            appCacheDBHelper.context = context;
            instance = appCacheDBHelper;
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE app_info_cache (id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,app_name TEXT,app_icon BLOB,app_version INTEGER,path TEXT,size BIGINT,installed_date BIGINT,app_permission TEXT,system_app INTEGER,installed INTEGER) ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every cached row and recreates the same schema; the cache refills only
        // through later insertApp calls.
        db.execSQL("DROP TABLE IF EXISTS app_info_cache");
        db.execSQL("CREATE TABLE app_info_cache (id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,app_name TEXT,app_icon BLOB,app_version INTEGER,path TEXT,size BIGINT,installed_date BIGINT,app_permission TEXT,system_app INTEGER,installed INTEGER) ");
    }

    public final void insertApp(PackageInfo packageInfo) {
        Context context1 = this.context;
        PackageManager packageManager = context1.getPackageManager();
        AppInfo appInfo = new AppInfo(packageInfo.packageName);
        appInfo.installTime = packageInfo.firstInstallTime;
        appInfo.versionCode = packageInfo.versionCode;
        appInfo.setPermissions(packageInfo.requestedPermissions);
        appInfo.path = packageInfo.applicationInfo.publicSourceDir;
        appInfo.appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        // Writes publicSourceDir back into the caller's PackageInfo, so the passed object changes
        // too. The size is the file length of that path, which File.length reports as 0 when the
        // file is missing.
        packageInfo.applicationInfo.sourceDir = appInfo.path;
        packageInfo.applicationInfo.publicSourceDir = appInfo.path;
        appInfo.setSize(new File(packageInfo.applicationInfo.publicSourceDir).length());
        Drawable applicationIcon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        appInfo.icon = Utility.drawableToBitmap(applicationIcon);
        appInfo.iconDrawable = new BitmapDrawable(appInfo.icon);
        String packageName = packageInfo.packageName;
        PackageManager pm = context1.getPackageManager();
        boolean isAppInstalled = false;
        try {
            // Any exception from this lookup, not only a missing package, marks the app as not
            // installed.
            pm.getPackageInfo(packageName, 1);
            isAppInstalled = true;
        } catch (Exception e) {
            isAppInstalled = false;
        }

        appInfo.installed = isAppInstalled;
        // systemApp comes from the lowest bit of the application flags.
        appInfo.systemApp = ((packageInfo.applicationInfo.flags & 1) != 0);

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("package_name", appInfo.packageName);
            contentValues.put("app_name", appInfo.appName);
            Bitmap bitmap = appInfo.icon;
            byte[] iconBytes;
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                iconBytes = stream.toByteArray();
            } else {
                // With no icon a one-byte array is stored; BitmapFactory cannot decode it, so
                // fromCursor reads the icon back as null.
                iconBytes = new byte[1];
            }
            contentValues.put("app_icon", iconBytes);
            contentValues.put("app_version", appInfo.versionCode);
            contentValues.put("path", appInfo.path);
            contentValues.put("size", appInfo.size);
            contentValues.put("installed_date", appInfo.installTime);
            contentValues.put("app_permission", appInfo.permissions.toString());
            // Booleans are stored as 1 or 0, which the installed=? filter with "1" in
            // getInstalledApps relies on.
            contentValues.put("system_app", Integer.valueOf(appInfo.systemApp ? "1" : "0"));
            contentValues.put("installed", Integer.valueOf(appInfo.installed ? "1" : "0"));
            // Appends without checking for an existing row for the package. Any failure, including
            // opening the database, is printed and the call returns normally.
            db.insert("app_info_cache", null, contentValues);
        } catch (Exception e) {
            System.out.println("<<<checking AppCacheDBHelper.insertApp() e " + e);
        }
    }

    public final ArrayList getInstalledApps() {
        ArrayList apps = new ArrayList();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String str = "app_info_cache";
            // column order must match the indices read in fromCursor
            String[] strArr = {"package_name", "app_name", "app_icon", "app_version", "path", "size", "installed_date", "app_permission", "installed", "system_app"};
            String str2 = "installed=?";
            String[] strArr2 = {"1"};
            cursor = db.query(str, strArr, str2, strArr2, null, null, null);
            // Example: rows for a, b, a and this app's own package give [a, b], keeping the first
            // a the cursor returns.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    AppInfo appInfo = fromCursor(cursor);
                    String packageName = appInfo.packageName;
                    if (!packageName.equals(context.getPackageName()) && !containsPackage(apps, packageName)) {
                        apps.add(appInfo);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure mid-read returns the apps collected so far, possibly an empty list, rather
            // than throwing.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    /**
     * Linear scan by package name, so deduplication grows quadratically with the number of rows.
     */
    private static boolean containsPackage(ArrayList apps, String packageName) {
        for (Object app : apps) {
            if (packageName.equals(((AppInfo) app).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads by index: 0 package_name through 8 installed, and system_app when the cursor has that
     * column; otherwise systemApp stays false on loaded objects.
     */
    public static AppInfo fromCursor(Cursor cursor) {
        AppInfo packageName = new AppInfo(cursor.getString(0));
        packageName.appName = cursor.getString(1);
        packageName.icon = BitmapFactory.decodeByteArray(cursor.getBlob(2),0,cursor.getBlob(2).length);
        packageName.iconDrawable = new BitmapDrawable(packageName.icon);
        packageName.versionCode = cursor.getInt(3);
        packageName.path = cursor.getString(4);
        packageName.setSize(cursor.getLong(5));
        packageName.installTime = cursor.getLong(6);
        // Splitting on "#" undoes the join in setPermissions, so the stored string round-trips
        // unchanged.
        packageName.setPermissions(cursor.getString(7).split("#"));
        packageName.installed = cursor.getInt(8) == 1;
        int systemAppIndex = cursor.getColumnIndex("system_app");
        if (systemAppIndex >= 0) {
            packageName.systemApp = cursor.getInt(systemAppIndex) == 1;
        }
        return packageName;
    }

    public final AppInfo getAppInfo(String str) {
        SQLiteDatabase db = getReadableDatabase();
        // Omits system_app, so apps loaded here keep the default systemApp of false.
        String[] columns = {"package_name", "app_name", "app_icon", "app_version", "path", "size", "installed_date", "app_permission", "installed"};
        String selection = "package_name=?";
        String[] selectionArgs = {str};
        Cursor cursor = db.query("app_info_cache", columns, selection, selectionArgs, null, null, null);
        AppInfo appInfo = null;
        // Takes the last matching row when the package has several, and returns null when it has
        // none.
        if (cursor.getCount() > 0 && cursor.moveToPosition(cursor.getCount() - 1)) {
            appInfo = fromCursor(cursor);
        }
        cursor.close();
        return appInfo;
    }
}
