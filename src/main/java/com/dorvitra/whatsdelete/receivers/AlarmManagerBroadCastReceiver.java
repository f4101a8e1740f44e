/*
 * On each alarm broadcast, unless the enable_image preference is off, counts the .jpg files in the
 * statuses directory modified inside a window picked by getSelectedNotification (0, 1, 2 and 3
 * give 3, 6, 12 and 24 hours). If any are found, it posts one notification whose text gives that
 * count and whose expanded view previews the newest .jpg or .JPG in the same directory. Tapping it
 * opens MapperActivity with fixed deeplink extras. The context and preferences fields are
 * reassigned on every call.
 */
package com.dorvitra.whatsdelete.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.utils.AppUtils;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.ui.MapperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlarmManagerBroadCastReceiver extends BroadcastReceiver {
    /**
     * Set afresh at the start of each onReceive; null before the first broadcast.
     */
    public MediaPreferences preferences;
    public Context context;


    @Override
    public final void onReceive(final Context context, Intent intent) {

        this.context = context;
        preferences = new MediaPreferences(context);
        // The status reminder switched off in the settings: the alarm still fires, nothing posts.
        if (!preferences.preferences.getBoolean("enable_image", true)) {
            return;
        }

        ArrayList<File> arrayList = new ArrayList<>();
        File mediaDir = new File(AppUtils.getStatusesDir());
        File[] listFiles = mediaDir.listFiles();

        // A missing or unreadable directory gives null, so nothing is posted.
        if (listFiles != null) {
            System.out.println("1100 logs check service 1");
            for (File listFile : listFiles) {
                // The match is case-sensitive on the full path, so a file ending in .JPG is not
                // counted here, though the preview search below accepts it.
                if (listFile.exists() && listFile.getAbsolutePath().endsWith(".jpg")) {

                    // The cutoff is now minus the chosen hours; e.g. selection 1 at 18:00 gives
                    // 12:00, so a file modified at 13:30 counts and one at 11:59 does not. Any
                    // selection other than 0 to 3 counts nothing.
                    if (preferences.getSelectedNotification() == 0) {

                        Calendar currentTime = Calendar.getInstance();
                        currentTime.add(Calendar.HOUR, -3);

                        Date imageModifyAt = new Date(listFile.lastModified());

                        if (imageModifyAt.after(currentTime.getTime()))
                            arrayList.add(listFile);

                    } else if (preferences.getSelectedNotification() == 1) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.HOUR, -6);

                        if (new Date(listFile.lastModified()).after(calendar.getTime()))
                            arrayList.add(listFile);

                    } else if (preferences.getSelectedNotification() == 2) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.HOUR, -12);

                        if (new Date(listFile.lastModified()).after(calendar.getTime()))
                            arrayList.add(listFile);

                    } else if (preferences.getSelectedNotification() == 3) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.HOUR, -24);

                        if (new Date(listFile.lastModified()).after(calendar.getTime()))
                            arrayList.add(listFile);

                    }

                }


            }

            // size counts only recent files; when it is zero, no notification is posted.
            int size = arrayList.size();
            if (size > 0) {

                System.out.println("1100 logs check service 1 final size " + arrayList.size());

                AppUtils.getStatusesDir();
                File statusesDir = new File(AppUtils.getStatusesDir());
                File[] list2 = statusesDir.listFiles();

                ArrayList<File> list3 = new ArrayList<>();
                if (list2 != null) {
                    for (File file2 : list2) {
                        // This second listing of the same directory takes every .jpg or .JPG
                        // regardless of age, for choosing the preview.
                        if (!(file2.getName().endsWith(".jpg") || file2.getName().endsWith(".JPG"))) {
                        } else if (!list3.contains(file2)) {
                            list3.add(file2);
                        }

                    }
                    System.out.println("my in file size112a " + list3.size());
                }

                File file = null;
                // Starting below any real timestamp means the first file is always taken; a later
                // file replaces it only when strictly newer, so ties keep the earlier one in
                // listing order.
                long j = Long.MIN_VALUE;
                for (File file3 : list3) {
                    if (file3.lastModified() > j) {
                        j = file3.lastModified();
                        System.out.println("my in file size112b " + j);
                        file = file3;
                    }
                }

                System.out.println("my in file size112c " + file.length());
                Context context1 = context;
                // decodeFile returns null when the image can't be decoded.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                String path = file.getPath();

                System.out.println("LocalHost 00003 ");
                Intent intent2 = new Intent(context1, MapperActivity.class);
                intent2.addFlags(268435456);
                intent2.addFlags(32768);
                // These two fixed extras are the only data the tap passes to MapperActivity.
                intent2.putExtra("click_type", "deeplink");
                intent2.putExtra("click_value", "whats_delete_media");


                System.out.println("LocalHost 00004 ");

                NotificationManager notificationManager2 = (NotificationManager) context1.getSystemService(Context.NOTIFICATION_SERVICE);
                // API 31 and later get a separate flag value; both variants use request code 0, so
                // each post reuses one PendingIntent.
                PendingIntent activity4 = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(context1, 0, intent2, 33554432) : PendingIntent.getActivity(context1, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews remoteViews3 = new RemoteViews(context1.getPackageName(), R.layout.notify_preview_small);

                // The collapsed view shows only the count, e.g. 4 recent files give "4 new status
                // found"; the expanded view below adds the preview.
                remoteViews3.setTextViewText(R.id.tvPreviewNotiTitle, size + " " + "new status found");
                RemoteViews remoteViews4 = new RemoteViews(context1.getPackageName(), R.layout.notify_preview_big);

                remoteViews4.setTextViewText(R.id.tvPreviewNotiTitle, size + " " + "new status found");

                remoteViews4.setImageViewBitmap(R.id.previewImg, bitmap);
                // Channels exist from API 26; creating one again with the same id on every alarm
                // does not add a second channel.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel mChannel = new NotificationChannel(context1.getResources().getString(engine.app.R.string.default_notification_channel_id), context1.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager2.createNotificationChannel(mChannel);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context1, context1.getResources().getString(engine.app.R.string.default_notification_channel_id));
                builder.setAutoCancel(true);
                builder.setContentTitle(context1.getResources().getString(R.string.app_name));
                builder.setCustomContentView(remoteViews3);
                builder.setCustomBigContentView(remoteViews4);
                builder.setSmallIcon(engine.app.R.drawable.ld_ic_notification_little_logo);


                Notification build = builder.build();
                // The tap action is set on the built Notification rather than through the builder.
                build.contentIntent = activity4;
                // The fixed id 0 makes each post replace the previous one instead of stacking.
                notificationManager2.notify(0, build);
            }


        }


        // Reached after every scan, whether or not anything was posted, but skipped when the
        // preference is off.
        Log.d("AlarmManadCastReceiver", "Hello onReceive manager alarm 001");
    }

}
