/*
 * Background task that, for each installed messenger package, gathers name, version, size, install
 * date and a saved icon and stores them as PredefinedApps rows. onPreExecute fills the package
 * lists on the main thread before doInBackground reads them. The activity is held weakly so the
 * task does not keep it alive.
 */
package com.dorvitra.whatsdelete.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.util.Log
import com.dorvitra.whatsdelete.model.PredefinedApps
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import java.lang.ref.WeakReference

class LoadPredefinedApps(activity: Activity) : AsyncTask<Void, Any, Any?>() {
    var packages:ArrayList<String>? =null
    var allowedPackages: ArrayList<String>? = null
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    val repository = PredefinedAppRepository(activity)
    val TAG = "LoadPredefinedApps"
    override fun doInBackground(vararg unused: Void?): Any? {
        Log.d(TAG, "doInBackground: ${packages?.size} ${allowedPackages?.size}")
        // A package missing from PackageManager throws NameNotFoundException and is skipped; if
        // the activity has been collected, the task stops and the remaining packages are not
        // stored.
        for (i in packages!!.indices) {
            // Skip packages that are not installed
            try {
                (activityRef.get() ?: return null).packageManager.getApplicationInfo(packages!![i], 0)
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
            val p = packages!![i]

            try {
                // allowedPackages is set in onPreExecute, so isAllow is true for com.whatsapp and
                // false otherwise, not null.
                val isAllow = if (null != allowedPackages) allowedPackages!!.contains(packages!![i]) else null
                val drble = Utility.saveDrawable(Utility.getAppIcon(activityRef.get(), p), activityRef.get())
                val apps = PredefinedApps(
                        p,
                        Utility.getAppName(activityRef.get(), p),
                        Utility.getAppCurrentVersion(activityRef.get(), p),
                        Utility.getApkSize(activityRef.get(), p),
                        Utility.getAppInstallationDate(activityRef.get(), p),
                        "",
                        drble,
                        isAllow)

                if (Utils.getMessengerPackages().contains(p)){
                    repository.insert(apps)
                }
            } catch (er: Exception) {
                // Any failure for one package is printed and the loop moves on to the next.
                er.printStackTrace()
            }

        }
        return null
    }

    override fun onPreExecute() {
        super.onPreExecute()
        packages = ArrayList()
        packages!!.addAll(Utils.getMessengerPackages())
        allowedPackages = ArrayList()
        allowedPackages!!.addAll(listOf("com.whatsapp"))
    }
}
