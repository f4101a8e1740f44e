/*
 * Whenever this receiver fires, it starts MediaDetectorService and schedules a repeating alarm to
 * AlarmManagerBroadCastReceiver. The interval is picked by getSelectedNotification (0, 1, 2 and 3
 * map to 3, 6, 12 and 24 hours). Any exception is logged and swallowed.
 */
package com.dorvitra.whatsdelete.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.dorvitra.whatsdelete.notification.NotificationValue;
import com.dorvitra.whatsdelete.service.MediaDetectorService;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

public class BootCompletedReceiver extends BroadcastReceiver {
    public MediaPreferences preferences;

    public PendingIntent pendingIntent;
    public AlarmManager alarmManager;


    /**
     * Schedules only while both fields are null, so a second call on the same instance does
     * nothing.
     */
    public final void scheduleAlarm(long time, Context context) {

        if (alarmManager == null && pendingIntent == null) {
            Intent startIntent = new Intent(context, AlarmManagerBroadCastReceiver.class);
            startIntent.setAction(Intent.ACTION_MAIN);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // The same intent and request code 0 with FLAG_UPDATE_CURRENT mean a later schedule
            // replaces the existing alarm rather than adding one.
            pendingIntent = PendingIntent.getBroadcast(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // ELAPSED_REALTIME does not wake the device; the first delivery is a minute from now,
            // then every time ms, e.g. 21600000 for selection 1.
            alarmManager.setRepeating(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + (60 * 1000),
                    time, pendingIntent);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        try {

            preferences = new MediaPreferences(context);
            System.out.println("boot receiver ");
            if (context != null) {
                context.startService(new Intent(context, MediaDetectorService.class));

                // Selections outside 0 to 3 start the service but schedule no alarm.
                if (preferences.getSelectedNotification() == 0) {

                    scheduleAlarm(NotificationValue.hour3, context);

                } else if (preferences.getSelectedNotification() == 1) {

                    scheduleAlarm(NotificationValue.hour6, context);
                } else if (preferences.getSelectedNotification() == 2) {
                    scheduleAlarm(NotificationValue.hour12, context);

                } else if (preferences.getSelectedNotification() == 3) {
                    scheduleAlarm(NotificationValue.hour24, context);
                }
            }


        } catch (Exception e) {
            Log.d("BootCompletedReceiver", "Hello onReceive  " + e.getMessage());
        }
    }
}
