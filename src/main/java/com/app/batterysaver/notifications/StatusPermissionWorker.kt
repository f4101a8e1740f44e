/*
 * Posts a permission reminder whose tap deep-links to DEEPLINK_ASK_WA_STATUS_PERMISSION, but only
 * when MediaPreferences.getDocFilePath returns exactly "NA". In that case it registers its own
 * silent high-importance channel on Android 8 and later. It wires the expanded view's negative
 * button to NotiPermissionActionReceiver with ACTION_STATUS_NEGATIVE, logs an analytics event and
 * posts under id 3. Any other stored value skips the notification, and the worker succeeds either
 * way.
 */
package com.app.batterysaver.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.app.batterysaver.R
import com.app.batterysaver.activity.SplashActivityV3
import com.dorvitra.whatsdelete.utils.MediaPreferences

import engine.app.analytics.logEvent

class StatusPermissionWorker(context: Context, workParams: WorkerParameters) : Worker(context, workParams) {

    override fun doWork(): Result {
        // The comparison is exact and case-sensitive, so any other text, a lower-case variant
        // included, suppresses the reminder.
        if (MediaPreferences(applicationContext).getDocFilePath()=="NA") {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the notification channel
                val channel = NotificationChannel(
                    "status_per_channel_id", "Permission Reminder", NotificationManager.IMPORTANCE_HIGH
                )
                channel.setSound(null, null)
                channel.enableVibration(true)
                channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(channel)
            }

            val contentView = RemoteViews(applicationContext.packageName, R.layout.noti_perm_status_away_24_1)
            val bigView = RemoteViews(applicationContext.packageName, R.layout.noti_perm_status_away_24_2)

            val negativeIntent = Intent(applicationContext, NotiPermissionActionReceiver::class.java)
            negativeIntent.action = "ACTION_STATUS_NEGATIVE"
            // Codes 101 and 102 keep these PendingIntents apart from the other workers' codes.
            val negativePendingIntent = PendingIntent.getBroadcast(applicationContext, 101, negativeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val contentPendingIntent = PendingIntent.getActivity(
                applicationContext,
                102,
                Intent(applicationContext, SplashActivityV3::class.java).apply {
                    putExtra("click_type", "deeplink")
                    putExtra("click_value", "DEEPLINK_ASK_WA_STATUS_PERMISSION")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Only the expanded layout has a button wired; taps on the collapsed view fall through
            // to the content intent.
            bigView.setOnClickPendingIntent(R.id.buttonNegative, negativePendingIntent)


            val builder = NotificationCompat.Builder(applicationContext, "status_per_channel_id")
                .setSmallIcon(R.drawable.noti_notification_icon_new)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigView)
                .setOngoing(true)
                .setAutoCancel(true)
                .setContentIntent(contentPendingIntent)


            val notification = builder.build()
            logEvent(applicationContext, "FBAN_inapp_noti_fire_status_folder_permission")
            // Id 3 keeps this reminder apart from ids 1 and 7, which the other workers post.
            notificationManager.notify(3, notification)
        }

        return Result.success()
    }
}
