/*
 * Posts a reminder notification with custom collapsed and expanded layouts when WorkManager runs
 * this worker. doWork first registers a silent, vibrating, high-importance channel on Android 8
 * and later. It then fills the expanded layout's title, summary and icon, wires its negative
 * button to a broadcast to NotiPermissionActionReceiver, and sends a notification tap to
 * SplashActivityV3 with deep-link extras. It logs an analytics event and posts under id 7,
 * returning success every time, so WorkManager never retries this work.
 */
package com.app.batterysaver.notifications

import android.annotation.SuppressLint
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

class NewStatusNotiWorkerWeekly(context: Context, workParams: WorkerParameters) : CoroutineWorker(context, workParams) {
    /**
     * Silences lint's check on the layouts inflated through RemoteViews in this method.
     */
    @SuppressLint("RemoteViewLayout")
    override suspend fun doWork(): Result {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating an id that already exists doesn't change its
        // sound, vibration or importance, so edits here don't reach a channel already on the
        // device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the notification channel
            val channel = NotificationChannel(
                CHANNEL_ID, "Status Reminder", NotificationManager.IMPORTANCE_HIGH
            )
            channel.setSound(null, null)
            channel.enableVibration(true)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
        // The collapsed layout is shown as inflated; only the expanded view gets text, an icon and
        // a click target.
        val contentView = RemoteViews(applicationContext.packageName, R.layout.noti_notification_away_77_1)
        val bigView = RemoteViews(applicationContext.packageName, R.layout.noti_notification_away_77_2)
        bigView.setTextViewText(R.id.notiNotificationTitle, "You Missed WA Status")
        bigView.setTextViewText(R.id.notiNotificationSummary, "You have some amazing status of your friends & family. Tap here  to view & download.")
        bigView.setImageViewResource(R.id.notiNotificationIcon, R.drawable.noti_notification_icon_new)

        val negativeIntent = Intent(applicationContext, NotiPermissionActionReceiver::class.java)
        negativeIntent.action = "ACTION_NEW_STATUS_WEEKLY_NEGATIVE"
        // The permission worker's broadcast also uses request code 1, but the different action
        // keeps the two PendingIntents apart.
        val negativePendingIntent = PendingIntent.getBroadcast(applicationContext, 1, negativeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        bigView.setOnClickPendingIntent(R.id.buttonNegative, negativePendingIntent)

        val mainActivityIntent = Intent(applicationContext, SplashActivityV3::class.java).apply {
            putExtra("click_type", "deeplink")
            putExtra("click_value", "DEEPLINK_NEW_STATUS_WEEKLY_NOTIFICATION")
            // CLEAR_TASK together with NEW_TASK makes the splash screen the root of a fresh task
            // when the notification is tapped.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The request code is the notification id: extras are not compared when matching, so a
        // code shared with another reminder would hand both the latest extras.
        val contentPendingIntent = PendingIntent.getActivity(applicationContext, 7, mainActivityIntent,  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.noti_notification_icon_new)
            .setCustomContentView(contentView)
            .setCustomBigContentView(bigView)
            .setAutoCancel(true)
            .setContentIntent(contentPendingIntent)


        val notification = builder.build()
        // The event is logged before notify, so it counts attempts to post, not confirmed
        // displays.
        logEvent(applicationContext, "FBAN_inapp_noti_fire_new_status_weekly")
        notificationManager.notify(7, notification)

        return Result.success()
    }

    companion object {
        private const val CHANNEL_ID = "new_status_noti_weekly_channel"
    }
}
