/*
 * On a received broadcast, starts two background services and schedules a repeating alarm whose
 * interval comes from a saved preference. onReceive creates the preferences object before
 * startAlert reads it. Calling startAlert on a fresh instance before onReceive would therefore
 * find mediaPreferences null. getAlarmNotificationTime schedules only while both alarm fields on
 * this instance are still null.
 */
package com.q4u.vewdeletedmessage.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.q4u.vewdeletedmessage.service.ChatService;
import com.q4u.vewdeletedmessage.service.MediaDetectorService;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.receiver.AlarmManagerBroadCastReceiver;

public class BootCompletedReceiver extends BroadcastReceiver {

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    MediaPreferences mediaPreferences;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            mediaPreferences = new MediaPreferences(context);
            System.out.println("boot receiver ");

            if (context != null) {

                Intent mediaIntent = new Intent(context, MediaDetectorService.class);
                context.startService(mediaIntent);

                Intent chatIntent = new Intent(context, ChatService.class);
                context.startService(chatIntent);

                startAlert(context);

            }
        } catch (Exception e) {
            // Any exception from creating the preferences, starting the services or scheduling is
            // logged and swallowed, so onReceive returns normally.
            Log.d("BootCompletedReceiver", "Hello onReceive  " + e.getMessage());

        }
    }

    private void getAlarmNotificationTime(Context context, long postTime) {
        if (alarmManager == null && pendingIntent == null) {

            Intent intentAlarm = new Intent(context, AlarmManagerBroadCastReceiver.class);
            intentAlarm.setAction(Intent.ACTION_MAIN);
            intentAlarm.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // Request code 0 with no flags reuses a matching PendingIntent if one exists, and
            // setRepeating with the same intent replaces the earlier alarm for it.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, 0);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME counts time since boot and does not wake the device. The first
            // firing is 60 * 1000 ms, one minute, from now, and later firings come every postTime
            // ms.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 60 * 1000, postTime, pendingIntent);

        }

    }

    /**
     * Maps the saved choice to an interval: 0 → 3 h (3*60*60*1000 = 10,800,000 ms), 1 → 6 h, 2 →
     * 12 h, 3 → 24 h (86,400,000 ms). Any other value schedules nothing. The largest product is
     * still far below Integer.MAX_VALUE, about 2.1e9, so the int arithmetic does not overflow.
     */
    public void startAlert(Context context) {

        if (mediaPreferences.getRadioAleartpost() == 0) {

            getAlarmNotificationTime(context, 3 * 60 * 60 * 1000);

        } else if (mediaPreferences.getRadioAleartpost() == 1) {
            getAlarmNotificationTime(context, 6 * 60 * 60 * 1000);

        } else if (mediaPreferences.getRadioAleartpost() == 2) {
            getAlarmNotificationTime(context, 12 * 60 * 60 * 1000);

        } else if (mediaPreferences.getRadioAleartpost() == 3) {
            getAlarmNotificationTime(context, 24 * 60 * 60 * 1000);

        }

    }


}
