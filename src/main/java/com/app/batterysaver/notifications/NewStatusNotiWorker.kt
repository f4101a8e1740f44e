package com.app.batterysaver.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.app.batterysaver.R
import com.app.batterysaver.activity.SplashActivityV3

import engine.app.analytics.logEvent

/**
 * Posts a fixed "new status" notification that deep-links into SplashActivityV3. It always reports
 * success.
 */
class NewStatusNotiWorker(context: Context, workParams: WorkerParameters) :
    CoroutineWorker(context, workParams) {

    override suspend fun doWork(): Result {
        val context = applicationContext

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels only exist from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val _channel = NotificationChannel(
                "new_status_noti_channel", "New Status", NotificationManager.IMPORTANCE_HIGH
            )
            // Default sound, with vibration and lights.
            _channel.enableVibration(true)
            _channel.enableLights(true)
            notificationManager.createNotificationChannel(_channel)
        }

        val contentView =
            RemoteViews(
                context.packageName,
                R.layout.layout_status_noti_small
            ) // Your default layout
        val expanded =
            RemoteViews(
                context.packageName,
                R.layout.layout_status_noti_custom_large
            ) // Your custom expanded layout

        // Set data for expanded views here
        expanded.setTextViewText(R.id.tvTitle, "New WA Status")
        expanded.setTextViewText(R.id.tvBody, "You have some new status view & download.")
        expanded.setImageViewResource(R.id.ivImage, R.drawable.status_noti_image)

        // Intent for opening the splash screen with the new-status deep link
        val i_HomeActivity = Intent(context, SplashActivityV3::class.java)
        i_HomeActivity.putExtra("click_type", "deeplink")
        i_HomeActivity.putExtra("click_value", "DEEPLINK_NEW_STATUS_NOTIFICATION")
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK drops
        // the existing task first.
        i_HomeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // FLAG_IMMUTABLE is required for apps targeting API 31 and above. The request code is the
        // notification id, so each reminder's tap keeps its own deep link.
        val pendingIntent = PendingIntent.getActivity(context, 6, i_HomeActivity, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)


        // Build the notification with custom views for each style.
        val builder = NotificationCompat.Builder(context, "new_status_noti_channel")
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(expanded)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        val build = builder.build()
        logEvent(context, "FBAN_inapp_noti_fire_new_status")
        // Id 6 differs from the chat recovery notification's id 5, so both can be shown at once. A
        // repost replaces the earlier one.
        notificationManager.notify(6, build)

        return Result.success()
    }

    companion object
}
