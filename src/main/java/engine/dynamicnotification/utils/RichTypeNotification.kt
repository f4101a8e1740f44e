/*
 * Shows a big-picture notification whose image is downloaded first. createNotification stores the
 * item in response and starts LoadImage for its image URL, with this object as the
 * ImageDownloader. onImageDownload then takes the bitmap stored under that URL and calls
 * fireNotificationWithBitmap. That method builds the tap intent, the channel and the notification
 * from the same stored response. Because the callback reads response again, response must still
 * hold the item the download was started for.
 */
package engine.dynamicnotification.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import engine.app.R
import engine.app.fcm.imageparser.ImageDownloader
import engine.app.fcm.imageparser.LoadImage
import engine.app.server.v2.DataHubConstant
import engine.app.ui.MapperActivity
import engine.dynamicnotification.helper.response.NotificationListResponse
import java.util.Random

class RichTypeNotification(context: Context) : ImageDownloader {


    var context: Context
    private var NOTIFICATION_CHANNEL_DISCRIPTION: String? = null
    private var CHANNEL_NAME: String? = null
    /**
     * Set by createNotification and read only after the download returns. While it is null, the
     * heading and subheading fall back to empty text.
     */
    private var response: NotificationListResponse? = null

    init {
        this.context = context
        DataHubConstant(this.context)
        CHANNEL_NAME = DataHubConstant.getChannelName()
        NOTIFICATION_CHANNEL_DISCRIPTION = CHANNEL_NAME + "  Notification"
    }


    /**
     * generate random no from 10 to Int.MAX_VALUE - 1
     */
    private val randomNo: Int
        /**
         * The same value is used as the notification id and the PendingIntent request code. A
         * repeated id would replace the notification already shown under it.
         */
        private get() {
            val random = Random()
            return 10 + random.nextInt(Int.MAX_VALUE - 10)
        }

    fun createNotification(data: NotificationListResponse) {
        response = data
        LoadImage(context, data.image, this).execute()

    }

    fun fireNotificationWithBitmap(bitmap: Bitmap) {
        val heading=response?.heading?:""
        val subHeading=response?.sub_heading?:""
        // The placeholder is drawn into its own bitmap and shown as the large icon while the big
        // picture is expanded. The downloaded bitmap serves as the picture and as the collapsed
        // large icon.
        val placeholder=ContextCompat.getDrawable(context,engine.app.R.drawable.notification_placeholder_2)!!
        val width = placeholder.intrinsicWidth
        val height = placeholder.intrinsicHeight
        // A drawable with no fixed size reports -1, and createBitmap throws on a zero or negative
        // side. Each side is therefore raised to at least 1, so an intrinsic width of -1 gives a
        // 1-pixel width.
        val bmpInternal = Bitmap.createBitmap(
            if (width < 1) 1 else width, if (height < 1) 1 else height,
            Bitmap.Config.ARGB_8888
        )
        val canvasInternal = Canvas(bmpInternal)
        placeholder.setBounds(0, 0, canvasInternal.width, canvasInternal.height)
        placeholder.draw(canvasInternal)




        val notificationId = randomNo

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return

        val intent = Intent(
            context,
            MapperActivity::class.java
        )

        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // clears any existing task before MapperActivity opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // If response or the field is null, toString puts the text "null" in the extra rather than
        // leaving the extra out.
        intent.putExtra("click_type", response?.type.toString())
        intent.putExtra("click_value", response?.redirect_value.toString())


        var pendingIntent: PendingIntent ;
        // From API 31 a PendingIntent must state its mutability, or creation throws. On all
        // versions, FLAG_UPDATE_CURRENT swaps in the new extras when the request code matches an
        // existing one.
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


        // On API 26 and up a notification posted to a missing channel is not shown, so the channel
        // is created first. It uses the same resource id that the builder uses below. Creating it
        // again on a later call leaves the existing channel's importance as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the Notification Channel
            val name: String =
                context.getResources().getString(R.string.default_notification_channel_id)
            val channel: NotificationChannel =
                NotificationChannel(name, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = NOTIFICATION_CHANNEL_DISCRIPTION
            notificationManager.createNotificationChannel(channel)
        }


        // Build and send the notification
        val builder = NotificationCompat.Builder(
            context,
            context.getResources().getString(R.string.default_notification_channel_id)
        )
            .setStyle(NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap)
                .bigLargeIcon(bmpInternal)
                .setBigContentTitle(heading)
                .setSummaryText(subHeading)
            )
            .setContentTitle(heading)
            .setContentText(subHeading)
            .setLargeIcon(bitmap)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.notification_overlay_icon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)


        val notification: Notification
        notification = builder.build()



        // The match ignores case and is false for a null field, so only "yes" adds FLAG_NO_CLEAR,
        // which keeps the notification through clear-all. Both branches add FLAG_AUTO_CANCEL, so a
        // tap dismisses it.
        if(response?.cancelable.equals("yes",true)){
        notification.flags =
            notification.flags or (Notification.FLAG_NO_CLEAR or Notification.FLAG_AUTO_CANCEL)}
        else{
            notification.flags =
                notification.flags or (Notification.FLAG_AUTO_CANCEL)
        }
        notificationManager.notify(notificationId, notification)
    }

    override fun onImageDownload(imageitem: MutableMap<String, Bitmap>?) {
       // The map is keyed by image URL. If no bitmap is stored under the current response's image,
       // no notification is shown.
       val bitmap= imageitem?.get(response?.image)
        if(bitmap!=null)
        {
            fireNotificationWithBitmap(bitmap)
        }
    }

}
