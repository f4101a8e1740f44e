/*
 * Posts a reminder about notification-listener access, but only while NLService.isListenerEnabled
 * returns false. When it posts, it sets up a silent high-importance channel on Android 8 and later
 * and builds the custom collapsed and expanded views. A tap goes to SplashActivityV3 with a deep
 * link that asks for the permission, and the expanded view's negative button goes to
 * NotiPermissionActionReceiver. The notification goes out under id 1, and the worker reports
 * success whether or not it posted.
 */
package com.app.batterysaver.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.app.batterysaver.R
import com.app.batterysaver.activity.SplashActivityV3
import com.app.batterysaver.noticleaner.NLService

import engine.app.analytics.logEvent

/**
 * A plain Worker: doWork runs synchronously on WorkManager's background executor.
 */
class NotiPermissionWorker(context: Context, workParams: WorkerParameters) : Worker(context, workParams) {

    override fun doWork(): Result {
        // Once access is granted, the run ends without posting but still succeeds.
        if (!NLService.isListenerEnabled(applicationContext)) {

            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "permission_channel", "Permission Reminder", NotificationManager.IMPORTANCE_HIGH
                )
                channel.setSound(null, null)
                channel.enableVibration(true)
                channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(channel)
            }

            val contentView = RemoteViews(applicationContext.packageName, R.layout.noti_permission_away_21_1)
            val bigView = RemoteViews(applicationContext.packageName, R.layout.noti_permission_away_21_2)


            // The tap's request code is the notification id, so its deep link is its own.
            val mainActivityIntent = Intent(applicationContext, SplashActivityV3::class.java).apply {
                putExtra("click_type", "deeplink")
                putExtra("click_value", "DEEPLINK_ASK_NOTIFICATION_PERMISSION")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Pending intent for main activity
            val contentPendingIntent = PendingIntent.getActivity(applicationContext, 1, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


            val negativeIntent = Intent(applicationContext, NotiPermissionActionReceiver::class.java)
            // The action is what separates this broadcast from the weekly worker's broadcast,
            // which uses the same request code 1.
            negativeIntent.action = "ACTION_NEGATIVE"
            val negativePendingIntent = PendingIntent.getBroadcast(applicationContext, 1, negativeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            bigView.setOnClickPendingIntent(R.id.buttonNegative, negativePendingIntent)


            val builder = NotificationCompat.Builder(applicationContext, "permission_channel")
                .setSmallIcon(R.drawable.noti_notification_icon_new)
                .setAutoCancel(true)  // Dismiss notification when tapped
                .setCustomContentView(contentView)  // Set custom content view
                .setCustomBigContentView(bigView)   // Set custom big view
                .setOngoing(true)
                .setContentIntent(contentPendingIntent)


            val notification = builder.build()
            logEvent(applicationContext, "FBAN_inapp_fire_noti_permission")
            // Id 1 replaces any earlier reminder from this worker instead of stacking a second
            // one.
            notificationManager.notify(1, notification)
            Log.d("TAG", "schedulePermissionReminder44545555: 002")
        }

        return Result.success()
    }
}
