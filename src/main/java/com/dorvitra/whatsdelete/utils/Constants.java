/*
 * Holds the storage locations the app uses. The fixed legacy and scoped media folders are computed
 * once from external storage when the class loads. The app's own working folders stay null until
 * initPaths runs with a Context. Helpers parse a conversation list from JSON, delete folder trees,
 * classify media files by extension, blur bitmaps through RenderScript, and post a custom-layout
 * notification that opens the dashboard activity named in GCMPreferences.
 */
package com.dorvitra.whatsdelete.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.model.Conversation;

import engine.app.fcm.GCMPreferences;

import java.io.File;
import java.util.List;

public class Constants {
    /**
     * These five are mutable and are set only by initPaths, so each one reads as null before that
     * call.
     */
    public static String baseDirPath;
    public static String deletedPath;
    public static String reservedPath;
    public static String screenShotsPath;
    public static String mediaPath;

    /**
     * Every fixed media path ends in a slash, so callers can append a file name directly.
     */
    public static final String imagesPath;
    public static final String videoPath;
    public static final String documentsPath;

    public static final String voiceNotesPath;
    public static final String animatedGifsPath;
    public static final String audioPath;

    public static final String scopedImagesPath;
    public static final String scopedVideoPath;
    public static final String scopedDocumentsPath;

    public static final String scopedVoiceNotesPath;
    public static final String scopedAnimatedGifsPath;
    public static final String scopedAudioPath;

    static {
        // The root is read once per process inside the static initializer, which is why the final
        // fields can be assigned here.
        String rootpath = Environment.getExternalStorageDirectory().toString();

        imagesPath = rootpath + "/WhatsApp/Media/WhatsApp Images/";
        videoPath = rootpath + "/WhatsApp/Media/WhatsApp Video/";
        documentsPath = rootpath + "/WhatsApp/Media/WhatsApp Documents/";

        voiceNotesPath = rootpath + "/WhatsApp/Media/WhatsApp Voice Notes/";
        animatedGifsPath = rootpath + "/WhatsApp/Media/WhatsApp Animated Gifs/";
        audioPath = rootpath + "/WhatsApp/Media/WhatsApp Audio/";

        scopedImagesPath = rootpath + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/";
        scopedVideoPath = rootpath + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/";
        scopedDocumentsPath = rootpath + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/";

        scopedVoiceNotesPath = rootpath + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/";
        scopedAnimatedGifsPath = rootpath + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/";
        scopedAudioPath = rootpath + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/";
    }

    /**
     * Each working folder hangs off baseDirPath with a trailing slash. For example, deletedPath is
     * baseDirPath followed by "deleted/", and screenShotsPath is baseDirPath followed by
     * "ScreenShots/".
     */
    public static void initPaths(Context context) {

        baseDirPath = context.getExternalFilesDir("/.WhatsDelete/").getPath() + "/";

        deletedPath = baseDirPath + "deleted/";
        reservedPath = baseDirPath + "reserved/";
        mediaPath = baseDirPath + "Media/";
        screenShotsPath = baseDirPath + "ScreenShots/";
    }

    /**
     * The url argument is parsed as JSON text. The anonymous TypeToken keeps the generic element
     * type, so Gson builds Conversation objects rather than generic maps.
     */
    public static List parseConversations(String url, Gson gson) {
        return gson.fromJson(url, new TypeToken<List<Conversation>>() {
        }.getType());
    }

    /**
     * Children are removed depth-first before their folder, because a directory can only be
     * deleted once it is empty. A plain file skips the loop and is deleted directly. The boolean
     * result of each delete is not checked.
     */
    public static void deleteRecursively(File media) {
        if (media.isDirectory()) {
            for (File child : media.listFiles())
                deleteRecursively(child);
        }

        media.delete();
    }

    /**
     * Suffix matching is case-sensitive: ".mp4" gives 1, ".mp3" gives 3 and ".jpg" gives 0. Any
     * other name, including "photo.JPG" or "clip.jpeg", falls through to 2.
     */
    public static int getMediaType(File file) {
        if (file.getName().endsWith(".mp4")) {
            return 1;
        } else if (file.getName().endsWith(".mp3")) {
            return 3;
        } else
            return file.getName().endsWith(".jpg") ? 0 : 2;
    }

    /**
     * Prefers the scoped documents folder when it exists and otherwise returns the legacy one, the
     * same rule AppUtils.getStatusesDir applies to statuses. The printed lines only log which
     * branch was taken.
     */
    public static String getMediaDirectory() {
        File deleteFile = new File(scopedDocumentsPath);
        System.out.println("MediaDetectorService.onEvent2342233423 100" + deleteFile);


        if (deleteFile.exists()) {
            System.out.println("MediaDetectorService.onEvent2342233423 101" + scopedDocumentsPath);
            return scopedDocumentsPath;
        }
        System.out.println("MediaDetectorService.onEvent2342233423 102" + documentsPath);
        return documentsPath;

    }




    /**
     * A null bitmap returns null. Otherwise the blur is written into a separate output bitmap at
     * radius 25, the largest the intrinsic accepts. The U8_4 element expects four bytes per pixel.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context)
    {
        if (null == bitmap)
        {
            return null;
        }

        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);

        final RenderScript renderScript = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(25f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The output must be copied back before the allocations and the RenderScript context are
        // destroyed. After destruction, the rendered pixels can no longer be read.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();

        return outputBitmap;
    }

    /**
     * Uses request code and notification id 0 on every call, so each new notification replaces the
     * previous one instead of stacking. The whatsApp argument fills the title and messageText
     * fills the body. userName is only printed.
     */
    public static void showNotification(Context context, String whatsApp, String messageText, String userName) {
        System.out.println("ChatService.onNotificationPosted  33 _user_name_ " + userName);
        int notifyTag = 0;
        Intent intent = null;
        final Bundle extras = new Bundle();
        GCMPreferences preference = new GCMPreferences(context);
        intent = new Intent();
        // The target activity is looked up by class name from the "DashboardName" preference, with
        // an empty string as the default.
        intent.setClassName(context, preference.preferences.getString("DashboardName", ""));
        intent.putExtra("click_value", "whats_delete");
        extras.putInt("NotificationClick", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon_Id;
        icon_Id = R.drawable.icon;

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is set
        // there. Older versions use FLAG_UPDATE_CURRENT so an existing intent's extras are
        // refreshed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, notifyTag, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notifyTag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.preview_notification_layout);
        remoteViews.setTextViewText(R.id.mesage, "" + messageText);
        remoteViews.setTextViewText(R.id.title, "" + whatsApp);

        // Channels are required from Android 8. Re-creating an existing channel id does not
        // duplicate it, so running this on every call is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(context.getResources().getString(R.string.app_name_notif), context.getString(R.string.appname), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(context.getString(R.string.appname) + " Notification");
            manager.createNotificationChannel(mChannel);

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name_notif));

        builder.setAutoCancel(true);
        builder.setContentTitle(context.getResources().getString(R.string.appname));
        builder.setCustomContentView(remoteViews);
        builder.setSmallIcon(icon_Id);

        Notification notification = builder.build();
        // The click intent is assigned on the built Notification itself rather than through the
        // builder.
        notification.contentIntent = pendingIntent;

        manager.notify(notifyTag, notification);
    }
}
