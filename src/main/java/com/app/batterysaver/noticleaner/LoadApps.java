/*
 * Fills the app cache database with every installed package that has a launch intent, skipping
 * packages already stored. A "fetch_info" flag in the "AllBackupPreference" preferences marks the
 * scan as done, so later runs return at once. The context field must be assigned before execute.
 */
package com.app.batterysaver.noticleaner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.app.batterysaver.util.AppCacheDBHelper;

public class LoadApps extends AsyncTask<Void, Void, Void> {

    public Context context;

    public final Void doInBackground(Void... params) {
        Context context = this.context;
        if (AppPreference.instance == null) {
            AppPreference appPreference = new AppPreference();
            appPreference.preferences = context.getSharedPreferences("AllBackupPreference", 0);
            AppPreference.instance = appPreference;
        }
        // The flag turns true only after the loop finishes, so a run stopped midway repeats the
        // whole scan next time; the getAppInfo check keeps that from adding duplicates.
        if (!AppPreference.instance.preferences.getBoolean("fetch_info", false)) {
            AppCacheDBHelper instance = AppCacheDBHelper.getInstance(context);
            for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(4096)) {
                try {
                    if (instance.getAppInfo(packageInfo.packageName) == null && context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null) {
                        instance.insertApp(packageInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (AppPreference.instance == null) {
                AppPreference appPreference = new AppPreference();
                appPreference.preferences = context.getSharedPreferences("AllBackupPreference", 0);
                AppPreference.instance = appPreference;
            }
            SharedPreferences.Editor edit = AppPreference.instance.preferences.edit();
            edit.putBoolean("fetch_info", true);
            // commit writes synchronously, which suits this method because it runs on the
            // background thread.
            edit.commit();
            return null;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
