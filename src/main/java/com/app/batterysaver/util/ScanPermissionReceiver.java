/*
 * Keeps the app cache in step with package broadcasts. The package name is the part after the
 * colon in the intent's data string, and broadcasts without extras are ignored. A broadcast
 * flagged as replacing is only logged. An add or install appends a cache row, but only while the
 * notification preference is enabled. A removal deletes the package's cached rows regardless of
 * that setting.
 */
package com.app.batterysaver.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.batterysaver.noticleaner.NotificationDB;
import com.app.batterysaver.noticleaner.NotificationPreference;

public class ScanPermissionReceiver extends BroadcastReceiver {
    public String packageName;

    @Override
    public final void onReceive(Context context, Intent intent) {

        NotificationDB notificationDB = new NotificationDB(context);
        NotificationPreference notificationPreference = new NotificationPreference(context);
        AppCacheDBHelper appCacheDBHelper = AppCacheDBHelper.getInstance(context);

        if (intent.getDataString() != null)
            packageName = intent.getDataString().split(":")[1];
        if (intent.getExtras() == null) return;
        // Replacement broadcasts stop here, so they neither add nor remove cache rows.
        if (intent.getExtras().containsKey("android.intent.extra.REPLACING") && intent.getExtras().getBoolean("android.intent.extra.REPLACING")) {
            Log.d("ScanPermissionReceiver", "onReceive: update ");
        } else if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED") || intent.getAction().equals("android.intent.action.PACKAGE_INSTALL")) {
            Log.d("ScanPermissionReceiver", "onReceive: install ");
            if (!notificationPreference.isNotificationEnabled())
                return;
            Log.d("ScanPermissionReceiver", "onReceive: show notification... " + packageName);

            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo installedPackageInfo = pm.getPackageInfo(packageName, 0);
                Log.d("ScanPermissionReceiver", "onReceive: " + installedPackageInfo);
                // insertApp always appends, so an add for a package that is already cached leaves
                // one more row.
                appCacheDBHelper.insertApp(installedPackageInfo);
                appCacheDBHelper.getInstalledApps();

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            Log.d("ScanPermissionReceiver", "onReceive: remove... " + packageName);
            AppInfo appInfo = appCacheDBHelper.getAppInfo(packageName);
            if (appInfo != null) {
                SQLiteDatabase writableDatabase = appCacheDBHelper.getWritableDatabase();
                Integer versionCode = appInfo.versionCode;
                Boolean installed = appInfo.installed;
                String str = appInfo.packageName;
                // Matches the version and installed state of the row getAppInfo returned, so rows
                // for other versions of the package remain.
                writableDatabase.execSQL("DELETE FROM app_info_cache WHERE package_name=? AND app_version=? AND installed=?",
                        new Object[]{
                                str, versionCode, installed
                        }
                );
            }
        }
    }
}
