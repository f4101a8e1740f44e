/*
 * Lists apps by their share of recorded notifications, with a progress bar and a percentage for
 * each app. The constructor copies the given rows and takes the total from the caller, and each
 * bind divides that app's notification count by the total. App names come from the package manager
 * at bind time, not from the stored rows.
 */
package com.app.batterysaver.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.app.batterysaver.R
import com.app.batterysaver.activity.HistoryActivity
import com.app.batterysaver.room.entity.HistoryNotification

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.InstallHolder> {
    private val notifications: ArrayList<HistoryNotification>
    private val activity: Activity


    /**
     * Denominator for every row's percentage; it must be nonzero, since integer division by zero
     * throws ArithmeticException.
     */
    val totalCount: Int

    constructor(activity: HistoryActivity, list: List<HistoryNotification>, count: Int) {
        this.activity = activity
        totalCount = count
        notifications = ArrayList()
        // The rows are copied into a list owned by this adapter, so later changes to the caller's
        // list do not reach it.
        notifications.addAll(list)
    }

    @NonNull
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_item, parent, false)
        return InstallHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(@NonNull holder: InstallHolder, position: Int) {
        val notification = notifications[position]
        val appName = holder.appName
        if (appName != null) {
            val pm = (activity as HistoryActivity).packageManager
            var applicationName = ""
            // A package that is no longer installed throws NameNotFoundException and leaves the
            // shown name empty.
            try {
                val ai = pm.getApplicationInfo(notification.pkgName, PackageManager.GET_META_DATA)
                applicationName = pm.getApplicationLabel(ai).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            appName.text = applicationName
        }
        val value = notification.allNotifications.size
        // Integer division truncates: 3 of 8 notifications gives 300 / 8 = 37.
        val percent = value * 100 / totalCount
        val n = "HistoryAdapter.onBindViewHolder..." + value + "  " + totalCount + "   " + percent
        println(n)
        val progressBar = holder.progressBar
        // The holder's views are nullable, so a layout lacking one of them just skips that part of
        // the bind.
        if (progressBar != null) {
            progressBar.progress = percent
        }
        val percentText = holder.percentText
        if (percentText != null) {
            percentText.text = "$percent%"
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    class InstallHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appName: TextView? = itemView.findViewById(R.id.app_name)
        val percentText: TextView? = itemView.findViewById(R.id.percent_text)
        val progressBar: ProgressBar? = itemView.findViewById(R.id.progress_bar)
    }
}
