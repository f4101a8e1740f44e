/*
 * Scans the WhatsApp status folder for recent JPEG images when an alarm broadcast arrives, and
 * posts a notification summarizing them. Each onReceive call sets up the preferences, the
 * application context and an image observer, then filters the folder by a look-back window chosen
 * in preferences. If images are enabled and any file matches, it passes the newest JPEG from the
 * last 24 hours and the match count to NotificationValue. The nested observer handles MediaStore
 * changes: it reads the newest image and, for paths containing "WhatsApp", posts its own
 * big-picture notification that opens ImagePreview. Both paths are gated by the same enable_image
 * preference, which defaults to on.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.whatsappstatus.AppUtils;
import com.dorvitra.whatsdelete.activities.ImagePreview;
import com.dorvitra.whatsdelete.utils.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.NotificationValue;
import com.q4u.vewdeletedmessage.whatsappstatus.mediatracker.TrackerConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MyAppAlarmReceiver extends BroadcastReceiver {

    /**
     * Assigned in onReceive; ImageObserver reads its preferences and editor, so it must be set
     * before the observer's callback runs.
     */
    MediaPreferences sharedPreferences;
    /**
     * Application context that the observer uses for the MediaStore query, intents, strings and
     * the notification service.
     */
    Context appContext;
    Handler handler;
    ImageObserver imageObserver;

    /**
     * Subtracts 24 from Calendar.HOUR (field 10) to get the cutoff, then requires the file's
     * modification time to be strictly after it: at 15:00, a file from 16:00 yesterday passes, but
     * one from 14:00 yesterday does not.
     */
    public static boolean is24Hour(File file) {
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(10, -24);
        Date time = instance.getTime();
        if (new Date(file.lastModified()).after(time)) {
            return true;
        }
        return false;
    }

    /**
     * Lists AppUtils.WHATSAPP_STATUS_DIR, keeps files ending in ".jpg" or ".JPG" that pass
     * is24Hour, and returns the one with the latest modification time. Returns null when the
     * folder cannot be listed or nothing qualifies.
     */
    public static File lastFileModified(String dir) {
        long lastModified = Long.MIN_VALUE;
        File file = null;
        File[] files = new File(AppUtils.WHATSAPP_STATUS_DIR).listFiles();

        ArrayList<File> filterList = new ArrayList<>();

        if (files != null) {
            for (File f : files) {
                if (is24Hour(f)) {
                    if (f.getName().endsWith(".jpg") || f.getName().endsWith(".JPG")) {
                        // File.equals compares paths, so this only skips an entry whose path is
                        // already in the list.
                        if (!filterList.contains(f))
                            filterList.add(f);
                    }
                }
            }
            System.out.println("my in file size112a " + filterList.size());
        }

        for (File files1 : filterList) {
            // Starting from Long.MIN_VALUE lets the first file always win; the strict comparison
            // keeps the earlier file when two share a timestamp.
            if (files1.lastModified() > lastModified) {
                lastModified = files1.lastModified();
                System.out.println("my in file size112b " + lastModified);
                file = files1;
            }
        }
        if (file != null)
            System.out.println("my in file size112c " + file.length());
        return file;
    }

    /**
     * Sorting by date_added DESC puts the newest row first; the file path and mime type are taken
     * from that single row. Returns null when the query yields no rows.
     */
    private MyAppAlarmReceiver.TargetFile readFromMediaStore(Context context, Uri uri) {
        TargetFile targetFile = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, "date_added DESC");
        // The break stops after the first row, so only the newest entry is read.
        while (cursor.moveToNext()) {
            String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            String string2 = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
            targetFile = new MyAppAlarmReceiver.TargetFile(new File(string), string2);
            break;
        }
        cursor.close();
        return targetFile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // All four fields are rebuilt on every broadcast, so the observer always sees the latest
        // receiver state.
        sharedPreferences = new MediaPreferences(context);
        appContext = context.getApplicationContext();
        handler = new Handler();
        imageObserver = new ImageObserver(handler);

        System.out.println("MyAppAlarmReceiver.onReceive");
        ArrayList<File> wapList = new ArrayList<File>();

        File[] files = new File(AppUtils.WHATSAPP_STATUS_DIR).listFiles();

        if (files != null) {
            System.out.println("1100 logs check service 1");
            for (File pdfFile : files) {
                if (pdfFile.exists()) {
                    // Only the lowercase ".jpg" suffix is matched here, while lastFileModified
                    // also accepts ".JPG".
                    if (pdfFile.getAbsolutePath().endsWith(".jpg")) {

                        // A fresh Calendar per file makes each cutoff start from the current time;
                        // reusing one instance would subtract the window again for every file.
                        Calendar c = Calendar.getInstance();

                        System.out.println("MyAppAlarmReceiver.onReceive pos " + sharedPreferences.getSelectedNotification());

                        // Selected position picks the look-back window: 3, 6, 12 or 24 hours
                        switch (sharedPreferences.getSelectedNotification()) {
                            // Cutoff is now minus the window: at 10:00 with selection 1, the
                            // cutoff is 04:00, so a file modified at 05:30 is kept. Any selection
                            // outside 0 to 3 adds nothing, which leaves the list empty and
                            // suppresses the notification.
                            case 0:
                                c.add(Calendar.HOUR, -3);
                                Date cc = c.getTime();
                                if (new Date(pdfFile.lastModified()).after(cc)) {
                                    wapList.add(pdfFile);
                                }
                                break;
                            case 1:
                                c.add(Calendar.HOUR, -6);
                                Date bb = c.getTime();
                                if (new Date(pdfFile.lastModified()).after(bb)) {
                                    wapList.add(pdfFile);
                                }
                                break;
                            case 2:
                                c.add(Calendar.HOUR, -12);
                                Date aa = c.getTime();
                                if (new Date(pdfFile.lastModified()).after(aa)) {
                                    wapList.add(pdfFile);
                                }
                                break;
                            case 3:
                                c.add(Calendar.HOUR, -24);
                                Date d = c.getTime();
                                if (new Date(pdfFile.lastModified()).after(d)) {
                                    wapList.add(pdfFile);
                                }
                                break;
                        }
                    }
                }
            }

            Log.d("NotificationTimer", "1100 logs check service 1 setting noti  " + sharedPreferences.preferences.getBoolean("enable_image", true));

            // An unset "enable_image" preference counts as enabled.
            if (sharedPreferences.preferences.getBoolean("enable_image", true)) {
                if (wapList.size() > 0) {
                    System.out.println("1100 logs check service 1 final size " + wapList.size());
                    // The image shown comes from a separate 24-hour JPEG scan, while the count
                    // passed alongside it is the size of the window-filtered list.
                    File f = lastFileModified(AppUtils.WHATSAPP_STATUS_DIR);

                    if (f != null)
                        NotificationValue.show_new_Notification(context, BitmapFactory.decodeFile(f.getAbsolutePath()), f.getPath(), wapList.size());
                }
            }

        }
    }


    /**
     * Runs on the given Handler's thread when a watched content URI changes; it posts a
     * notification only for the newest image whose path contains "WhatsApp".
     */
    private class ImageObserver extends ContentObserver {
        ImageObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Any exception ends the callback silently with no notification, including the null
            // TargetFile returned when the MediaStore query has no rows.
            try {
                if (sharedPreferences.preferences.getBoolean("enable_image", true)) {
                    MyAppAlarmReceiver.TargetFile readFromMediaStore = readFromMediaStore(appContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    File file = new File(readFromMediaStore.getFile().getPath());


                    if (readFromMediaStore.getFile().getPath().contains("WhatsApp")) {
                        String filename = readFromMediaStore.getFile().getName();
                        Bitmap firstFrame = TrackerConstant.ImageUtils.getInstant().getCompressedBitmap(readFromMediaStore.getFile().getPath());
                        // commit writes synchronously, so "media_path" is stored before the
                        // notification is posted.
                        sharedPreferences.editor.putString("media_path", readFromMediaStore.getFile().getPath()).commit();

                        Intent notificationIntent = new Intent(appContext, ImagePreview.class);
                        notificationIntent.addCategory(appContext.getPackageName());
                        notificationIntent.putExtra("fileuri", readFromMediaStore.getFile().getPath());

                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                        // replaces its "fileuri" extra, so only the latest image opens from the
                        // notification.
                        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0,
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(firstFrame);

                        // The status preview's channel, which NotificationValue uses as well.
                        String channel = appContext.getString(R.string.default_notification_channel_id);
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext, channel);
                        mBuilder.setAutoCancel(true);
                        mBuilder.setContentIntent(contentIntent);

                        mBuilder.setContentTitle(filename);
                        mBuilder.setContentText("Touch to view");
                        mBuilder.setStyle(bigPictureStyle).build();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mBuilder.setSmallIcon(R.drawable.status_app_icon);
                        } else {
                            mBuilder.setSmallIcon(R.drawable.app_icon);
                        }

                        NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Creating a channel that already exists is allowed, so this runs before
                        // every notify on Android O and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mNotificationManager.createNotificationChannel(new NotificationChannel(channel,
                                    appContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                        }
                        // The fixed id 0 makes each new notification replace the previous one
                        // rather than stacking.
                        mNotificationManager.notify(0, mBuilder.build());
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Pairs a file with the mime type read from the same MediaStore row.
     */
    private class TargetFile {
        private File file;
        private String type;

        TargetFile(File file, String type) {
            this.file = file;
            this.type = type;
        }

        public File getFile() {
            return this.file;
        }

        public String getType() {
            return this.type;
        }
    }
}
