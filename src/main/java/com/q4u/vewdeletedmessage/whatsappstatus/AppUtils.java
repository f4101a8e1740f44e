/*
 * Static helpers shared by the status screens: a network check that shows a toast when nothing is
 * connected, a readable file-size formatter, home-screen shortcut creation, a 24-hour freshness
 * test on a file's modified time, and a launcher that opens an activity in a fresh task with fixed
 * extras. The long constants are millisecond delays that the settings screen stores as service
 * timings. None of the methods keep state between calls.
 */
package com.q4u.vewdeletedmessage.whatsappstatus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class AppUtils {
    /**
     * Millisecond values of 3, 5 and 10 seconds; ActivitySetting stores one of them as the service
     * time when a radio option is clicked.
     */
    public static final long View_3 = 3000L;
    public static final long View_5 = 5000L;
    public static final long View_10 = 10000L;
    public static final String APP_SETTING = "APP_SETTING";
    /**
     * Built once when the class loads, from the external storage root plus a hidden directory
     * whose name starts with a dot.
     */
    public static final String WHATSAPP_STATUS_DIR = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";


    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile. Any other
     * active type returns false with no toast, and having no active network shows the toast and
     * returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                connected = true;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                connected = true;
            }
        }else Toast.makeText(context, "Please check your network", Toast.LENGTH_SHORT).show();
        return connected;
    }

    public static String getFileSize(long size) {
        // A zero or negative size returns a bare "0" with no unit, which also keeps log10 away
        // from non-positive input.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is floor(log base 1024 of size). For 1536 it is log10(1536)/log10(1024) ≈
        // 1.06, giving 1, so 1536/1024 prints "1.5 KB". For 500 the index is 0, giving "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    //////////////////////////create shortcut
    public static void createShortcut(Context mContext, String id, String shorcutText, int ressource, Class<?> appToLaunch, int position) {
        // API 25 and later use ShortcutManager, and older versions fall back to the launcher
        // install broadcast. Both paths put the position under the "pager" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager mShortcutManager = mContext.getSystemService(ShortcutManager.class);

            Intent shortcutIntent = new Intent(mContext.getApplicationContext(), appToLaunch);
            shortcutIntent.putExtra("pager", position);
            shortcutIntent.setAction(Intent.ACTION_VIEW);

            // Pin requests need API 26, so on API 25 the intent is built but no shortcut is added.
            if (Build.VERSION.SDK_INT >= 26) {
                if (mShortcutManager.isRequestPinShortcutSupported()) {
                    ShortcutInfo pinShortcutInfo =
                            new ShortcutInfo.Builder(mContext, id)
                                    .setShortLabel(shorcutText)
                                    .setIcon(Icon.createWithResource(mContext, ressource))
                                    .setIntent(shortcutIntent)
                                    .build();
                    // Replaces every dynamic shortcut with this single one, then asks the launcher
                    // to pin it. The null callback means no result is reported back.
                    mShortcutManager.setDynamicShortcuts(Arrays.asList(pinShortcutInfo));

                    mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
                    System.out.println("added_to_homescreen");
                } else System.out.println("failed_to_add");
            }

        } else {
            System.out.println("appToLaunch for createShortcut");
            Intent shortcutIntent = new Intent(mContext, appToLaunch);
            shortcutIntent.putExtra("pager", position);
            shortcutIntent.setAction(Intent.ACTION_VIEW);

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                    shorcutText);

            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(mContext, ressource));
            // Legacy launcher action. "duplicate" false asks the launcher not to add a second
            // copy, and any exception from the broadcast is swallowed.
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("duplicate", false);
            try {
                mContext.sendBroadcast(addIntent);
            } catch (Exception e) {

            }

        }
    }


    /**
     * True when the file was modified later than exactly 24 hours before now. A missing file
     * reports lastModified 0, so the result is false.
     */
    public static boolean is24Hour(File file) {
        Date CurrentDate = new Date();

        //getDate 24 back
        Calendar backDate = Calendar.getInstance();
        backDate.setTime(CurrentDate);
        backDate.add(Calendar.HOUR, -24);
        Date ModifiedBackDate = backDate.getTime();

        //getDate file
        Date fileModified = new Date(file.lastModified());

        return fileModified.after(ModifiedBackDate);
    }


    public static void openActionedActivity(Context context, String from,Class activity) {

        Intent intent = new Intent(context, activity);

        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the task's
        // existing activities so the target becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("PARAM_FROM_NOTI", true);
        intent.putExtra("PARAM_FROM", from);
        intent.putExtra("PARAM_FROM_CALL_DORADO",true);
        context.startActivity(intent);

    }


}
