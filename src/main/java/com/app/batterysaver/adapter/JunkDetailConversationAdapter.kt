/*
 * Shows one app's stored notifications as rows with title, message and a time or date, and lets
 * the user open each one or clear them one after another. Binding picks the text to show and
 * formats postTime against today's date, reusing two Calendar instances across binds. Tapping a
 * row sends the PendingIntent cached by NLService under the notification key, or launches the app
 * when that fails. removeNextNotification removes the head row every 300 ms, dropping it from
 * NLService's cache and the repository, and after ten scheduled removals clears the rest at once.
 */
package com.app.batterysaver.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.app.batterysaver.R
import com.app.batterysaver.noticleaner.NLService
import com.app.batterysaver.room.entity.AppsNotifications
import com.app.batterysaver.room.repository.NotificationRepo
import engine.app.openads.AppOpenAdsHandler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class JunkDetailConversationAdapter(
    private val context: Context,
    all_notifications: List<AppsNotifications?>?
) : RecyclerView.Adapter<JunkDetailConversationAdapter.InstallHolder>(), Filterable {
    /**
     * Reused for every bound row, so binds are expected on one thread, as RecyclerView does on the
     * main thread.
     */
    private val itemCalendar: Calendar
    private val todayCalendar: Calendar
    /**
     * Gives times like "09:45 PM" for today's rows and dates like "05 Mar" for older ones, in the
     * default locale.
     */
    private val timeFormat: DateFormat
    private val dateFormat: DateFormat
    val notifications: ArrayList<AppsNotifications?>
    private val repository: NotificationRepo

    init {
        itemCalendar = Calendar.getInstance()
        // "Today" is refreshed on each bind, and rows are compared against that day.
        todayCalendar = Calendar.getInstance()
        timeFormat = SimpleDateFormat("hh:mm a")
        dateFormat = SimpleDateFormat("dd MMM")
        notifications = ArrayList<AppsNotifications?>()
        val notifications2 = ArrayList<AppsNotifications?>()
        // The argument must not be null; the copy means later changes to the caller's list do not
        // reach the adapter.
        notifications.addAll(all_notifications!!)
        notifications2.addAll(all_notifications)
        repository = NotificationRepo(context)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults? {
                return FilterResults()
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                val n = "NotificationAdapter.publishResults " + filterResults!!.values
                println(n)
            }
        }
    }

    @NonNull
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.notification_group_detail_item, parent, false)
        return InstallHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(@NonNull holder: InstallHolder, position: Int) {
        // The local name shadows the list field and holds the one row being bound; when it is null
        // only the time is cleared and a tap does nothing.
        val notifications: AppsNotifications? = notifications.get(position)
        // Cleared first so a recycled row with a zero postTime or a null item does not show an old
        // time.
        holder.timeText.text = ""
        if (notifications != null) {
            var text = notifications.title
            // A null or empty title falls back to the app name.
            if (text != null && text != "") holder.titleText.text = text
            else holder.titleText.text = notifications.appName
            // Message text is taken from the first non-empty of bigText, text and htmlText.
            // If all are empty, the no-content string is shown.
            text = notifications.bigText
            if (text != null && text.isNotEmpty()) holder.messageText.text = text
            else {
                text = notifications.text
                if (text != null && text.isNotEmpty()) holder.messageText.text = text
                else {
                    text = notifications.htmlText
                    if (text != null && text.isNotEmpty())
                        holder.messageText.text = Html.fromHtml(text)
                    else holder.messageText.text = context.getString(R.string.text_no_content)
                }
            }
            val timestamp = notifications.postTime
            // A zero postTime leaves the time text empty.
            if (timestamp != 0L) {
                val calendar = itemCalendar
                calendar.setTimeInMillis(timestamp)
                todayCalendar.timeInMillis = System.currentTimeMillis()
                // The year and day of year are compared. A match shows the time, and any other day
                // shows day and month.
                if (calendar.get(Calendar.YEAR) == todayCalendar[Calendar.YEAR] &&
                    calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar[Calendar.DAY_OF_YEAR]) {
                    holder.timeText.text = timeFormat.format(calendar.time)
                } else {
                    holder.timeText.text = dateFormat.format(
                        calendar.time
                    )
                }
            }
        }

        holder.dismissView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (notifications != null) {
                    // The flag is cleared before another app is opened from this row.
                    AppOpenAdsHandler.canShowAppOpenAd = false
                    println(
                        "JunkDetailConversationAdapter.onClick..." + notifications.notificationId + "   " + notifications.tag
                    )
                    try {
                        // The cast throws when no intent is cached for the key, and a cancelled
                        // PendingIntent throws on send; both drop to the launch-intent fallback
                        // below.
                        val pi = NLService.cachedIntents.get(notifications.key) as PendingIntent
                        pi.send()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            println("JunkDetailConversationAdapter.onClick..." + notifications.notificationId + "   " + e.message)
                            // A null packageName throws here, and the inner catch handles it.
                            val launchIntent =
                                context.packageManager.getLaunchIntentForPackage(notifications.packageName!!)
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher activity, in which case nothing opens.
                            if (launchIntent != null)
                                context.startActivity(launchIntent)
                        } catch (ei: Exception) {
                            ei.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * Counts scheduled removals over the adapter's lifetime; it is never reset, so one-by-one
     * removal runs at most ten times per adapter.
     */
    private var cancelAction  = 0

    /**
     * Each call schedules one removal 300 ms later and each removal calls this again, so rows go
     * one at a time. With 15 rows, ten are removed in turn and the eleventh call clears the
     * remaining 5 at once; with 3 rows, the fourth call finds the list empty and stops.
     */
    fun removeNextNotification() {
        if (notifications.size <= 0) return
        try {
            if (cancelAction < 10) {
                cancelAction++
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        try {
                            // Removal goes through the cache, the repository and the list in that
                            // order, and the adapter is notified only after the list changes.
                            NLService.cachedIntents.remove(notifications[0]!!.key)
                            repository.deleteNotification(notifications[0]!!.packageName!!)
                            notifications.removeAt(0)
                            notifyItemRemoved(0)
                            // The next removal is scheduled only after this one succeeds; any
                            // exception in this block is swallowed and ends the chain.
                            removeNextNotification()
                        } catch (ignore: Exception) {
                        }
                    }
                }, 300)
            } else {
                // Past ten removals the remaining rows go at once, with one full refresh instead
                // of per-row animations.
                notifications.clear()
                notifyDataSetChanged()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // Any other failure broadcasts a remove event and then finishes the screen; the
            // context must be an Activity for that cast.
            val actionUpdate = Intent("com.quantum.android.NOTIFICATION_ACTION_ACTIVITY")
            actionUpdate.putExtra("notification_event", "remove_notification")
            context.sendBroadcast(actionUpdate)
            println("exception junk notification adapter $e")
            (context as Activity).finish()
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    inner class InstallHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.title)
        val messageText: TextView = itemView.findViewById(R.id.message)
        val timeText: TextView = itemView.findViewById(R.id.time_text)
        val dismissView: RelativeLayout = itemView.findViewById(R.id.dismiss_view)
    }

}
