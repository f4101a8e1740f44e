package com.app.batterysaver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanPermissionReceiverTest {
    private static final String PKG = "com.example.game";

    private void broadcast(Application app, String action) {
        new ScanPermissionReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + PKG)).putExtra(Intent.EXTRA_UID, 10123));
    }

    @Test
    public void packageAddedAndRemovedUpdateTheCache() {
        Application app = RuntimeEnvironment.getApplication();
        AppCacheDBHelper.instance = null;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_notification_enabled", true).commit();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionCode = 7;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.publicSourceDir = "/data/app/" + PKG + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);

        broadcast(app, Intent.ACTION_PACKAGE_ADDED);
        AppInfo cached = AppCacheDBHelper.getInstance(app).getAppInfo(PKG);
        assertEquals(7, cached.versionCode);
        assertEquals(1, AppCacheDBHelper.getInstance(app).getInstalledApps().size());

        broadcast(app, Intent.ACTION_PACKAGE_REMOVED);
        assertNull(AppCacheDBHelper.getInstance(app).getAppInfo(PKG));
    }
}
