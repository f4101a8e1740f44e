/*
 * Checks both routes by which installed-app details reach the cache database: package broadcasts
 * handled by ScanPermissionReceiver, and a full scan by LoadApps that runs only once.
 * AppCacheDBHelper and AppPreference keep static instances, so the tests clear them at the start
 * and `tearDown` clears them afterwards, giving each test fresh objects. Packages are installed
 * into Robolectric's package manager, and `install` can also give a package a launcher activity,
 * since the scan keeps only launchable apps. The receiver is called directly with a constructed
 * intent and is not delivered by the system.
 */
package com.app.batterysaver.util;

import static com.app.batterysaver.TestScreens.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.app.batterysaver.noticleaner.AppPreference;
import com.app.batterysaver.noticleaner.LoadApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanPermissionReceiverTest {
    private static final String PKG = "com.example.game";

    @After
    public void tearDown() {
        AppCacheDBHelper.instance = null;
        AppPreference.instance = null;
    }

    private void broadcast(Application app, String action) {
        // The data URI "package:<name>" and a uid extra make up the broadcast that the receiver
        // reads.
        new ScanPermissionReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + PKG)).putExtra(Intent.EXTRA_UID, 10123));
    }

    @Test
    public void packageAddedAndRemovedUpdateTheCache() {
        Application app = RuntimeEnvironment.getApplication();
        AppCacheDBHelper.instance = null;
        // The receiver runs with "is_notification_enabled" already set to true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_notification_enabled", true).commit();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        // Version 7 is what the cache must report after the add broadcast.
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

    /**
     * `installApp` adds the package. A launchable package also gets an activity named "<pkg>.Main"
     * with a MAIN/LAUNCHER filter, which the package manager's launcher queries can find.
     */
    private static void install(Application app, String pkg, boolean launcher) {
        installApp(app, pkg, null);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    @Test
    public void loadAppsCachesLaunchableAppsOnlyOnTheFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCacheDBHelper.instance = null;
        AppPreference.instance = null;
        install(app, PKG, true);
        install(app, "com.example.service", false);
        LoadApps load = new LoadApps();
        load.context = app;
        // `get()` blocks until the AsyncTask's work has finished, so the cache can be read right
        // away.
        load.execute().get();
        assertNotNull(AppCacheDBHelper.getInstance(app).getAppInfo(PKG));
        // The package without a launcher activity is not cached.
        assertNull(AppCacheDBHelper.getInstance(app).getAppInfo("com.example.service"));
        assertTrue(AppPreference.instance.preferences.getBoolean("fetch_info", false));

        // later installs reach the cache through ScanPermissionReceiver, not a second scan
        install(app, "com.example.late", true);
        LoadApps again = new LoadApps();
        again.context = app;
        // AppPreference.instance is not cleared here, so this run sees the "fetch_info" flag from
        // the first scan, and the launchable app installed later stays out of the cache.
        again.execute().get();
        assertNull(AppCacheDBHelper.getInstance(app).getAppInfo("com.example.late"));
    }
}
