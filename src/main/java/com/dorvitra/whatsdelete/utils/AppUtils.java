/*
 * Picks where status media lives, preferring the scoped Android/media folder when it exists and
 * falling back to the legacy root path. It also offers helpers for intent-extra checks and
 * duration text.
 */
package com.dorvitra.whatsdelete.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

public class AppUtils
{
    public static final String statusesDirPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
    public static final String scopedStatusesDirPath = Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /**
     * Any exception from the intent lookup is logged and turned into false, so callers need no
     * guard.
     */
    public static boolean hasIntentExtra(Activity activity, String key) {
        try {
            if (activity.getIntent().hasExtra(key)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The check runs on every call, so a scoped folder that appears later is picked up. The legacy
     * path is returned even if it does not exist.
     */
    public static String getStatusesDir()
    {
        File dir = new File(scopedStatusesDirPath);

        if(dir.exists()){

            return scopedStatusesDirPath;
        }

        return statusesDirPath;
    }
    /**
     * Example: 3,725,000 ms gives 1 h, 2 min, 5 s and prints 01:02:05. 125,000 ms has no hours, so
     * it prints 02:05.
     */
    public static String formatDuration(long millis) {
        int million = (int) millis;
        String time = "";
        try {
            int hours = million / 3600000;
            int minutes = (million / 60000) % 60;
            int seconds = million % 60000 / 1000;

            if (hours > 0) {
                time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                time = String.format("%02d:%02d", minutes, seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
