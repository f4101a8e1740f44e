/*
 * Lists apps the user can turn on, shows a sync icon on some rows, and filters the list by name.
 * Turning an app on needs this app's notification listener access. With access, the app is marked
 * checked, logged and saved through the repository at once. Without it, a rewarded ad runs and
 * BindRewardedCallback3 or BindRewardedCallback4 finishes the job. The filter reads allApps and
 * publishes into displayedApps, which the binding reads. activity must be an EnableAppsActivity,
 * because the clicks and the filter cast it to that type.
 */
package com.dorvitra.whatsdelete.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvitra.whatsdelete.R
import com.dorvitra.whatsdelete.activities.EnableAppsActivity
import com.dorvitra.whatsdelete.databinding.AdapterAppEnableBinding
import com.dorvitra.whatsdelete.model.PredefinedApps
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import com.dorvitra.whatsdelete.utils.Utility
import engine.app.analytics.logEvent
import engine.app.creditsystem.CreditSystemAdsEventUtils
import engine.app.server.v2.Slave

class EnableAppsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    /**
     * Must be set before the adapter is attached, since getItemCount and onBindViewHolder use it
     * with !!; each filter publish replaces it.
     */
    var displayedApps: ArrayList<PredefinedApps>? = null
    var filteredApps: ArrayList<PredefinedApps>? = null

    /**
     * The unfiltered source for the filter; an empty query publishes this very list.
     */
    var allApps: ArrayList<PredefinedApps>? = null

    /**
     * When null, every insert is skipped, so a toggle changes only the screen and the in-memory
     * app.
     */
    var repository: PredefinedAppRepository? = null
    var activity: AppCompatActivity? = null
    /**
     * Rows for these packages show the sync icon until a purchase is made; they are compared with
     * the trimmed package name.
     */
    var primaryPackageName: String? = null
    var secondaryPackageName: String? = null

    inner class CustomViewHolder(binding: AdapterAppEnableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: AdapterAppEnableBinding

        init {
            this.binding = binding
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_app_enable, parent, false)
        return CustomViewHolder(AdapterAppEnableBinding.bind(root))
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is CustomViewHolder) {


            val app = displayedApps!![position]

            Log.d("TAG", "bindView42323243: ")
            val binding = holder.binding
            binding.ivAppIcon.setImageURI(Uri.parse(app.iconPath))
            // An empty appName falls back to the label Utility.getAppName returns for the package;
            // if that call throws, the name text is not set on this bind.
            if (app.appName != "") {
                binding.tvAppName.text = app.appName
                } else {
                    try {
                        val applicationLabel: String? = Utility.getAppName(
                            activity,
                            app.pkgName
                        )
                        binding.tvAppName.text = applicationLabel
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
                val isChecked = app.isChecked
                // isChecked is nullable on the model, and a null value throws here.
                binding.switchEnable.isChecked = isChecked!!


                try {
                    val pkgName = app.pkgName
                    // com.whatsapp never shows the icon, even when it is the primary or secondary
                    // package. Example: with primaryPackageName "com.facebook.orca" and no
                    // purchase, that row shows the icon; once Slave.hasPurchased returns true, it
                    // is hidden.
                    if (pkgName.trim() == "com.whatsapp") {
                        binding.ivAppSyncIcon.visibility = View.GONE
                    } else if (primaryPackageName == pkgName.trim() && !Slave.hasPurchased(activity)) {
                        binding.ivAppSyncIcon.visibility = View.VISIBLE
                    } else if (secondaryPackageName == pkgName.trim() && !Slave.hasPurchased(activity)) {
                        binding.ivAppSyncIcon.visibility = View.VISIBLE
                    } else {
                        binding.ivAppSyncIcon.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }



                // Without access, the activity's checkbox turns gray and the ad runs. With access,
                // every tap ends with the switch on, the app checked, the click logged and the app
                // saved, so this listener never turns an app off.
                binding.switchEnable.setOnClickListener {
                    if (!isNotificationListenerEnabled(this.activity)) {
                        (this.activity as EnableAppsActivity)
                            .binding?.ivCheckbox?.setImageResource(R.drawable.shape_unchekbox_gray)

                        CreditSystemAdsEventUtils(this.activity!!).showAdForContinue(
                            this.activity!!,
                            "Rewarded_Enable_Apps_Screen_Enable_" + app.appName,
                            BindRewardedCallback3(this@EnableAppsAdapter, app, holder)
                        )
                    } else {
                        (this.activity as EnableAppsActivity)
                            .binding?.ivCheckbox?.setImageResource(R.drawable.shape_checked_green)


                        binding.switchEnable.isChecked = true

                        app.isChecked = true
                        trackEnableClick(activity, app.pkgName)
                        repository?.insert(app)
                    }
                }
                // Follows the same flow as the switch, but uses BindRewardedCallback4 and does not
                // gray the activity's checkbox when access is off.
                binding.llAppItem.setOnClickListener {
                    if (!isNotificationListenerEnabled(this.activity)) {
                        CreditSystemAdsEventUtils(this.activity!!).showAdForContinue(
                            this.activity!!,
                            "Rewarded_Enable_Apps_Screen_Enable_" + app.appName,
                            BindRewardedCallback4(this@EnableAppsAdapter, app, holder)
                        )
                    } else {
                        (this.activity as EnableAppsActivity)
                            .binding?.ivCheckbox?.setImageResource(R.drawable.shape_checked_green)

                        binding.switchEnable.isChecked = true
                        app.isChecked = true
                        trackEnableClick(activity, app.pkgName)
                        repository?.insert(app)
                    }

                }

        }
    }

    /**
     * Reads the secure setting that lists the enabled notification listener components, and tests
     * whether it contains this app's package name as a substring. A null context or a missing
     * setting gives false.
     */
    fun isNotificationListenerEnabled(context: Context?): Boolean {
        if (context != null) {
            val pkgName = context.packageName
            val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            if (flat != null) {
                if (flat.contains(pkgName)) {
                    // Listener is enabled for your app
                    return true
                }
            }

        }
        return false
    }

    override fun getItemCount(): Int {
        return displayedApps!!.size
    }





    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * performFiltering runs on a worker thread and publishResults on the UI thread. An
             * empty query returns allApps, so the whole list is shown again.
             */
            protected override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                // Each pass fills its own list, so a pass running at the same time cannot add to it.
                val matches = ArrayList<PredefinedApps>()
                filteredApps = matches
                if (constraint.isEmpty()) {
                    filterResults.count = allApps!!.size
                    filterResults.values = allApps
                } else {
                    // The match is a case-insensitive substring test on appName; for example, the
                    // query "Ins" matches "Instagram".
                    val searchText = constraint.toString().lowercase()
                    for (i in allApps!!.indices) {
                        val temp = allApps!![i].appName.lowercase()
                        if (temp.contains(searchText)) {
                            val data: PredefinedApps = allApps!![i]
                            // Each match is a new PredefinedApps built from the source's fields,
                            // so isChecked changes on a filtered row reach the copy, not the
                            // object in allApps.
                            val apps = PredefinedApps(
                                data.pkgName,
                                data.appName,
                                data.versionCode,
                                data.apkLength,
                                data.installDate,
                                data.uninstallDate,
                                data.iconPath,
                                data.isChecked
                            )
                            matches.add(apps)
                            // count and values are set only when something matches, so a query
                            // with no matches returns values null and count 0.
                            filterResults.count = matches.size
                            filterResults.values = matches
                        }
                    }
                }
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence,
                results: FilterResults
            ) {
                // This branch runs when nothing matched. An empty query with an empty allApps
                // still carries a non-null list, so it takes the else branch and shows an empty
                // list.
                if (results.values == null && results.count <= 0) {
                    (activity as EnableAppsActivity?)!!.binding?.layoutNoData?.visibility = View.VISIBLE
                    (activity as EnableAppsActivity?)!!.binding?.recyclerView?.visibility = View.GONE
                    displayedApps?.clear()
                    notifyDataSetChanged()
                } else {
                    // When activity is set, displayedApps becomes a new list copied from the
                    // results, so clearing it later leaves allApps intact.
                    displayedApps = results.values as ArrayList<PredefinedApps>
                    val filteredAppList =
                        results.values as ArrayList<PredefinedApps>
                    if (activity != null) {
                        displayedApps = ArrayList(filteredAppList)
                        notifyDataSetChanged()
                    }
                    (activity as EnableAppsActivity?)!!.binding?.layoutNoData?.visibility = View.GONE
                    (activity as EnableAppsActivity?)!!.binding?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Logs one analytics event for each known package; any other package, including com.whatsapp,
     * or a null context logs nothing.
     */
    fun trackEnableClick(
        context: Context?,
        app: String
    ) {
        if (app == "com.whatsapp.w4b") {
            context?.let { activity ->
                logEvent(activity, "FBAN_WD_Whatsapp Business_Enable Click")
            }
        } else if (app == "com.facebook.orca") {
            context?.let { activity ->
                logEvent(activity, "FBAN_WD_Messernger_Enable Click")
            }
        } else if (app == "com.skype.raider") {
            context?.let { activity ->
                logEvent(activity, "FBAN_WD_Skype_Enable Click")
            }
        } else if (app == "com.instagram.android") {
            context?.let { activity ->
                logEvent(activity, "FBAN_WD_Insta_Enable Click")
            }
        } else if (app == "com.twitter.android") {
            context?.let { activity ->
                logEvent(activity, "FBAN_WD_Twiter_Enable Click")
            }
        } else if (app == "com.linkedin.android") {
            context?.let { activity ->
                logEvent(activity, "FBAN_WD_Linkedin_Enable Click")
            }
        } else if (app == "com.snapchat.android") {
            context?.let { activity ->
                logEvent(activity, "FBAN_WD_Snap_Enable Click")
            }
        }
    }
}
