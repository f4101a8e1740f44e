/*
 * Reacts to package install and full-removal broadcasts by cutting the package name from the
 * intent data. An install saves a PredefinedApps row through PredefinedAppRepository when the
 * package is in the messenger list. A full removal hands the name to UpdateTask, which looks up
 * and deletes the stored row. Companion fields hold the last added and removed names, so repeated
 * broadcasts for the same package are dropped.
 */
package com.dorvitra.whatsdelete.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dorvitra.whatsdelete.model.PredefinedApps
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import com.dorvitra.whatsdelete.utils.Utility
import com.dorvitra.whatsdelete.utils.Utils

/**
 * Stores newly installed messenger packages and, on full removal, drops the stored row for that
 * package.
 */
class AppPredefinedReceiver : BroadcastReceiver() {
    var context: Context? = null
    /**
     * UpdateTask reads this field for its lookup and delete, so it is set before the task starts.
     */
    var repository: PredefinedAppRepository? = null
    var allowedPackages: ArrayList<String>? = null
    override fun onReceive(arg0: Context?, arg1: Intent?) {
        repository = PredefinedAppRepository(arg0)
        context = arg0
        allowedPackages = ArrayList()
        // Only com.whatsapp gets isChecked true; other packages are stored with false.
        allowedPackages!!.addAll(listOf("com.whatsapp"))
        var datawa: Array<String>? = null
        if (arg1?.dataString != null) {
            // Data has the form "package:<name>"
            datawa = arg1.dataString.split(":".toRegex()).toTypedArray()
        }
        if (datawa!= null && datawa.isNotEmpty()){
            // For "package:com.whatsapp" the split gives ["package", "com.whatsapp"], so index 1
            // is the name.
            val pg = datawa[1]
            if (arg1 != null && arg1.action != null) {
                if (arg1.action == Intent.ACTION_PACKAGE_INSTALL || arg1.action == Intent.ACTION_PACKAGE_ADDED){
                    if (pg == lastAddedPackage ){
                        return
                    }
                    lastAddedPackage = pg
                    // Clearing the removal marker lets a later removal of this same package pass
                    // the duplicate check in the removal branch.
                    if (lastRemovedPackage == pg) {
                        lastRemovedPackage = ""
                    }

                    val context = arg0 ?: return
                    val isAllow = allowedPackages?.contains(pg)
                    if (null != pg) {
                        val drable = Utility.saveDrawable(Utility.getAppIcon(context, pg), context)
                        val apps = PredefinedApps(
                                pg,
                                Utility.getAppName(context, pg),
                                Utility.getAppCurrentVersion(context, pg),
                                Utility.getApkSize(context, pg),
                                Utility.getAppInstallationDate(context, pg),
                                "",
                                drable,
                                isAllow)
                        if (Utils.getMessengerPackages().contains(pg)){
                            repository?.insert(apps)
                        }

                    }

                }else if (arg1.action == Intent.ACTION_PACKAGE_FULLY_REMOVED) {
                    if (pg == lastRemovedPackage){
                        return
                    }
                    lastRemovedPackage  = pg
                    // Likewise, clearing the install marker means a reinstall after removal is
                    // stored again.
                    if (lastAddedPackage == pg) {
                        lastAddedPackage = ""
                    }
                    Log.e("AppRecoveryReceiver", "onReceive5433545454 A14 : $pg")
                    if (null != pg) {
                        UpdateTask(pg, this).execute()
                    }
                }
            }
        }

    }

    /**
     * Companion values are shared by every receiver instance in the process and reset when the
     * process ends.
     */
    companion object{
        var lastAddedPackage: String = ""
        var lastRemovedPackage
                = ""
    }
}
