/*
 * Builds and posts a notification with custom layouts from one NotificationListResponse in a
 * single call, with no image download. createNotification picks a random id and makes a
 * PendingIntent to MapperActivity that carries the click type and value. It fills two RemoteViews
 * from one layout with the heading, subheading and optional button text. It then builds with
 * Notification.Builder on API 26 and up or NotificationCompat.Builder below, sets the clear flags
 * from cancelable and posts the notification.
 */
package engine.dynamicnotification.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import engine.app.R
import engine.app.server.v2.DataHubConstant
import engine.app.ui.MapperActivity
import engine.dynamicnotification.helper.response.NotificationListResponse
import java.util.Random

class TextTypeNotification (context: Context){
    var context: Context
    private var NOTIFICATION_CHANNEL_DISCRIPTION: String? = null
    private var CHANNEL_NAME: String? = null
    init {
        this.context = context
        DataHubConstant(context)
        CHANNEL_NAME = DataHubConstant.getChannelName()
        NOTIFICATION_CHANNEL_DISCRIPTION = "$CHANNEL_NAME  Notification"
    }

    /**
     * generate random no from 10 to Int.MAX_VALUE - 1
     */
    private val randomNo: Int
        get() {
            val random = Random()
            return 10 + random.nextInt(Int.MAX_VALUE - 10)
        }

    fun createNotification(data: NotificationListResponse) {
        val notificationId = randomNo

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return

        val intent = Intent(
            context,
            MapperActivity::class.java
        )

        // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK removes an
        // existing task before MapperActivity opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("click_type", data.type)
        intent.putExtra("click_value", data.redirect_value)


        var pendingIntent: PendingIntent
        // From API 31 a PendingIntent must state its mutability, or creation throws. On all
        // versions, FLAG_UPDATE_CURRENT swaps in the new extras for a matching request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //SDK 31
            pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val packageName = context.packageName
        // Both views use R.layout.notification_custom and get the same texts, so the collapsed and
        // expanded notification show the same content.
        val collapsedView = RemoteViews(packageName, R.layout.notification_custom)
        collapsedView.setTextViewText(R.id.heading, data.heading)
        collapsedView.setTextViewText(R.id.subheading, data.sub_heading)


        // With empty button_text, textTheme keeps what its layout defines. Otherwise
        // button_text_color must be a string Color.parseColor accepts, such as #RRGGBB, or
        // parseColor throws IllegalArgumentException and nothing is posted.
        if (data.button_text.isNotEmpty()) {
            collapsedView.setTextViewText(R.id.textTheme, data.button_text)
            collapsedView.setTextColor(R.id.textTheme, Color.parseColor(data.button_text_color))
        }

        val packageName1 = context.packageName
        val expandedView = RemoteViews(packageName1, R.layout.notification_custom)
        expandedView.setTextViewText(R.id.heading, data.heading)
        expandedView.setTextViewText(R.id.subheading, data.sub_heading)


        if (data.button_text.isNotEmpty()) {
            expandedView.setTextViewText(R.id.textTheme, data.button_text)
            expandedView.setTextColor(R.id.textTheme, Color.parseColor(data.button_text_color))
        }

        var notification: Notification
        // On API 26 and up the channel is created first and the builder comes from
        // Notification.Builder. Older versions use NotificationCompat.Builder, which ignores
        // the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the Notification Channel
            val name: String =
                context.resources.getString(R.string.default_notification_channel_id)
            // The channel id comes from the same string resource the builder uses, so the
            // notification lands in this channel. Creating the channel again on later calls leaves
            // an existing channel's importance unchanged.
            val channel: NotificationChannel = NotificationChannel(name, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = NOTIFICATION_CHANNEL_DISCRIPTION
            notificationManager.createNotificationChannel(channel)

            val builder = Notification.Builder(
                context,
                context.resources.getString(R.string.default_notification_channel_id)
            )
                .setContentTitle(data.heading)
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)


            // Set the pending intent
            builder.setContentIntent(pendingIntent)
            builder.setSmallIcon(R.drawable.notification_overlay_icon)
            notification = builder.build()
        } else {
            // Build and send the notification
            val builder = NotificationCompat.Builder(
                context,
                context.resources.getString(R.string.default_notification_channel_id)
            )
                .setContentTitle(data.heading)
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notification_overlay_icon)

            notification = builder.build()

        }


        // Sets the content intent again on the built notification, using the same PendingIntent
        // the builder already received.
        notification.contentIntent = pendingIntent


        // The case-insensitive match adds FLAG_NO_CLEAR only for "yes", which keeps the
        // notification through clear-all. FLAG_AUTO_CANCEL is added in either case, so tapping
        // dismisses it.
        if (data.cancelable.equals("yes", true)) {
            notification.flags =
                notification.flags or (Notification.FLAG_NO_CLEAR or Notification.FLAG_AUTO_CANCEL)
        } else {
            notification.flags =
                notification.flags or (Notification.FLAG_AUTO_CANCEL)
        }
        // Each call posts under a fresh random id, so it adds a new notification rather than
        // replacing an earlier one, unless two ids happen to match.
        notificationManager.notify(notificationId, notification)


    }

}
