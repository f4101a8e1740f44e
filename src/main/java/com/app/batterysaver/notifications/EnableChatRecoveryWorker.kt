/*
 * A background worker that posts a high-importance custom notification asking the user to enable
 * chat recovery, showing the icons of up to five messenger apps. doWork reads the predefined apps,
 * keeps those whose package is in Utils.getMessengerPackages, takes the first five names and
 * passes them to showRecoveryNotification. That method creates the channel, builds small and
 * expanded RemoteViews, turns each app icon into a bitmap, sets a broadcast action and a deep-link
 * tap, logs an analytics event and posts notification id 5. Any exception in doWork ends the work
 * with a failure result.
 */
package com.app.batterysaver.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.app.batterysaver.R
import com.app.batterysaver.activity.SplashActivityV3
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import com.dorvitra.whatsdelete.utils.Utils

import engine.app.analytics.logEvent

class EnableChatRecoveryWorker(context: Context, workParams: WorkerParameters) :
    CoroutineWorker(context, workParams) {

    /**
     * Returns success even when the app list is null or empty and nothing is posted.
     */
    override suspend fun doWork(): Result {
        val context = applicationContext
        return try {
            println("EnableChatRecoveryWorker.doWork243322 001")
            val predefinedAppsList =
                PredefinedAppRepository(context).database?.getAppsDao()?.getAllApps()
            if (predefinedAppsList != null && predefinedAppsList.isNotEmpty()) {
                println("EnableChatRecoveryWorker.doWork243322 002")
                // For example, with 8 stored apps of which 6 are messengers, the first 5 messenger
                // names in DAO order are kept. A non-empty list with no messengers still posts a
                // notification with no icons.
                val filteredApps = predefinedAppsList
                    .filter { Utils.getMessengerPackages().contains(it?.pkgName) }
                    .take(5)
                    .map { it?.pkgName }
                showRecoveryNotification(context, filteredApps.toTypedArray())
            }
            Result.success()
        } catch (e: Exception) {
            Result.Failure()
        }
    }

    companion object {
        /**
         * Builds and posts the "Enable chat recovery" notification with the given apps' icons
         * and a deny action.
         *
         * @param packageNames  Package names of selected apps to recover chats from (max 5 shown).
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun showRecoveryNotification(context: Context, packageNames: Array<String?>) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26. Creating one whose id already exists does not reset
            // settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val _channel = NotificationChannel(
                    "enable_chat_permission_channel", "Chat Recovery", NotificationManager.IMPORTANCE_HIGH
                )
                // Default sound, with vibration and lights.
                _channel.enableVibration(true)
                _channel.enableLights(true)
                notificationManager.createNotificationChannel(_channel)
            }

            val contentView = RemoteViews(context.packageName, R.layout.layout_noti_custom_small)
            val expandedView = RemoteViews(context.packageName, R.layout.layout_noti_custom_large)
            // Load app icons from package names passed in (max 5).
            val pm = context.packageManager
            val iconViewIds = intArrayOf(
                R.id.iconApp1,
                R.id.iconApp2,
                R.id.iconApp3,
                R.id.iconApp4,
                R.id.iconApp5
            )
            // With 7 names only 5 slots are filled; with 2 names only iconApp1 and iconApp2 are
            // touched, and the other slots keep their layout defaults.
            val count = minOf(packageNames.size, iconViewIds.size)
            for (i in 0 until count) {
                expandedView.setViewVisibility(iconViewIds[i], android.view.View.VISIBLE)
                // A null name returns from the whole method, so no notification is posted. An
                // uninstalled package throws NameNotFoundException, which doWork catches.
                val drawable: Drawable = pm.getApplicationIcon(packageNames[i] ?: return)
                // A BitmapDrawable's bitmap is used as is; any other drawable is drawn at its
                // intrinsic size onto a new ARGB_8888 bitmap.
                val bitmap: Bitmap = if (drawable is android.graphics.drawable.BitmapDrawable) {
                    drawable.bitmap
                } else {
                    val bmp = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bmp)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bmp
                }
                expandedView.setImageViewBitmap(iconViewIds[i], bitmap)
            }
            val i_HomeActivity = Intent(context, SplashActivityV3::class.java)
            i_HomeActivity.putExtra("click_type", "deeplink")
            i_HomeActivity.putExtra(
                "click_value",
                "DEEPLINK_ENABLE_CHAT_NOTIFICATION",
            )
            i_HomeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val i_deny = Intent(context, NotiPermissionActionReceiver::class.java)
            i_deny.action = "ACTION_ENABLE_CHAT_NEGATIVE"
            // FLAG_UPDATE_CURRENT makes a matching PendingIntent with request code 1 take this
            // intent's extras.
            val pendingIntent1 = PendingIntent.getBroadcast(context, 1, i_deny, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The tap's request code is the notification id, so its deep link is its own.
            val pendingIntent2 = PendingIntent.getActivity(context, 5, i_HomeActivity, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            expandedView.setOnClickPendingIntent(R.id.txtAllow, pendingIntent1)
            // The channel id must match the one created above for the notification to show on API
            // 26 and later.
            val builder = NotificationCompat.Builder(context, "enable_chat_permission_channel")
            builder.setSmallIcon(R.drawable.notification_icon)
            builder.setCustomContentView(contentView)
            builder.setCustomBigContentView(expandedView)
            builder.setOngoing(true)
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent2)
            val build = builder.build()
            logEvent(context, "FBAN_inapp_noti_fire_enable_chat")
            // Posting again with id 5 replaces the earlier notification rather than adding a
            // second one.
            notificationManager.notify(5, build)
        }
    }
}
