/*
 * Posts one notification giving the number of new statuses found. It has a small and a big custom
 * view, and the big one shows the preview bitmap. A tap opens MapperActivity with deeplink extras.
 * On API 26 and above the channel is created before posting.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.q4u.vewdeletedmessage.R;

import engine.app.ui.MapperActivity;

/**
 * The new-status notification, built as the app's status alarm (AlarmManagerBroadCastReceiver)
 * builds it: "count new status found" with the newest status as preview, a tap opening the
 * messenger home through MapperActivity.
 */
public class NotificationValue {

    public static void show_new_Notification(Context context, Bitmap preview, String path, int count) {
        Intent intent = new Intent(context, MapperActivity.class);
        // NEW_TASK is required to start an activity from a context that is not an activity.
        // CLEAR_TASK drops the app's existing task, so the tap starts from a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("click_type", "deeplink");
        intent.putExtra("click_value", "whats_delete_media");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras. FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it.
        PendingIntent tap = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // With count 3 the title reads "3 new status found", and both custom views show it.
        String title = count + " new status found";
        RemoteViews small = new RemoteViews(context.getPackageName(), R.layout.notify_preview_small);
        small.setTextViewText(R.id.tvPreviewNotiTitle, title);
        RemoteViews big = new RemoteViews(context.getPackageName(), R.layout.notify_preview_big);
        big.setTextViewText(R.id.tvPreviewNotiTitle, title);
        big.setImageViewBitmap(R.id.previewImg, preview);

        String channel = context.getString(R.string.default_notification_channel_id);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not reset the importance the user chose,
            // so repeating the call on every post keeps that setting.
            manager.createNotificationChannel(new NotificationChannel(channel,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, channel)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setCustomContentView(small)
                .setCustomBigContentView(big)
                .setSmallIcon(R.drawable.status_app_icon)
                .setContentIntent(tap)
                .build();
        // One id, so a newer count replaces the previous notification.
        manager.notify(0, notification);
    }
}
