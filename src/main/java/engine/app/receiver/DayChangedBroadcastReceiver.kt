package engine.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import engine.app.fcm.GCMPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DayChangedBroadcastReceiver : BroadcastReceiver() {
    /**
     * Set when this receiver instance is created and moved on to each broadcast's time, so a later
     * day is judged against the day of the previous broadcast and resets the count only once.
     */
    private var createdDate = Date()
    private val dateFormatter by lazy { SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()) }

    companion object{
        const val INITIAL_COUNT = 0

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val currentDate = Date()
        System.out.println("Rowan DayChangedBroadcastReceiver.onReceive " + (dateFormatter?.format(currentDate) == dateFormatter?.format(createdDate)))
        if (action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_TIMEZONE_CHANGED || action == Intent.ACTION_DATE_CHANGED) {
            // Comparing day-month-year strings in the default time zone ignores the time of day,
            // so two instants on the same local day match even hours apart.
            // A date change broadcast always starts a new day, even for a receiver created just
            // before it.
            val lastDay = dateFormatter.format(createdDate)
            createdDate = currentDate
            if (action != Intent.ACTION_DATE_CHANGED && dateFormatter.format(currentDate).equals(lastDay)) {
            } else {
                System.out.println("Rowan DayChangedBroadcastReceiver.onReceive ")
                val mGCMPreferences = GCMPreferences(context)
                // The per-day count goes back to zero only on a time, time zone or date change
                // that lands on a different calendar day.
                mGCMPreferences.setPerDaysCount(INITIAL_COUNT)
            }
        }
    }
}
