/*
 * Robolectric tests for the DND settings screen and the status reminder. The first test clicks
 * each switch and reads back the default SharedPreferences key it writes. It then picks the
 * six-hour interval, inspects the alarm that ShadowAlarmManager recorded, fires that alarm's
 * PendingIntent and checks the notification AlarmManagerBroadCastReceiver posts. statusImage
 * leaves exactly one JPEG in the statuses folder with a chosen modified time, which the receiver
 * counts against the selected interval. The other tests call the receiver directly at two
 * intervals, and cover keeping chat delete and picking an end time.
 */
package com.app.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.app.batterysaver.R;
import com.dorvitra.whatsdelete.receivers.AlarmManagerBroadCastReceiver;
import com.dorvitra.whatsdelete.utils.AppUtils;

import engine.app.ui.MapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DNDActivityTest {

    // The one status image in the statuses folder (the folder outlives a test).
    private static File statusImage(long modified) throws Exception {
        // Empties the folder first so the receiver counts only the image written here.
        File dir = new File(AppUtils.getStatusesDir());
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        File file = new File(dir, "status" + modified + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4 x 4 JPEG is written so the file is a valid image rather than empty bytes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The receiver judges the status by this modified time, which sets how old it looks.
        file.setLastModified(modified);
        return file;
    }

    // J15: the settings screen stores each switch, and the chosen interval schedules the status
    // reminder alarm, whose broadcast posts the "new status" notification.
    @Test
    public void settingsAreStoredAndTheIntervalSchedulesTheStatusReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        DNDActivity activity = Robolectric.buildActivity(DNDActivity.class).setup().get();
        // The schedule layout stays hidden until DND is switched on.
        assertEquals(View.GONE, activity.findViewById(R.id.scheduleLayout).getVisibility());

        activity.findViewById(R.id.dndSwitch).performClick();
        activity.findViewById(R.id.mondayLayout).performClick();
        // Passing false as the default means these asserts pass only if true was actually stored.
        assertTrue(prefs.getBoolean("_dnd_", false));
        assertTrue(prefs.getBoolean("SCHEDULE_MONDAY", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scheduleLayout).getVisibility());
        assertEquals("Enabled", ((TextView) activity.findViewById(R.id.dndStatus)).getText().toString());

        activity.findViewById(R.id.allowbackupSwitch).performClick();
        activity.findViewById(R.id.deleteNotiSwitch).performClick();
        activity.findViewById(R.id.delete_notificationChatSwitch).performClick();
        // The defaults here are true, so each assert fails unless the click really stored false.
        assertFalse(prefs.getBoolean("allow_backup", true));
        assertEquals(View.GONE, activity.findViewById(R.id.noti_delete_layout).getVisibility());
        assertFalse(prefs.getBoolean("_delete_notification_media", true));
        assertFalse(prefs.getBoolean("_delete_notification_chat", true));

        // Turning chat delete off asks first; "Turn off" stores it.
        activity.findViewById(R.id.chatdeleteSwitch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dialog's click handler run before the preference is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("_chat_delete", true));
        assertEquals(View.GONE, activity.findViewById(R.id.chat_delete_layout).getVisibility());

        activity.findViewById(R.id.sixHoursBtn).performClick();
        // The six-hour button stores index 1.
        assertEquals(1, prefs.getInt("key_selected_notification", 0));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        // 6 x 60 x 60 x 1000 = 21,600,000 ms repeat interval. The first firing is 60,000 ms after
        // now on the elapsed clock, which Robolectric holds still, so the sum matches exactly.
        assertEquals(6 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(SystemClock.elapsedRealtime() + 60_000, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmManagerBroadCastReceiver.class.getName(), fired.getComponent().getClassName());

        // An image modified just now falls inside any interval, so the alarm's broadcast finds one
        // status.
        statusImage(System.currentTimeMillis());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is read by id 0. Its RemoteViews are inflated with apply so the title
        // text can be checked against the single status.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(engine.app.R.string.default_notification_channel_id), posted.getChannelId());
        TextView title = posted.contentView.apply(app, null).findViewById(R.id.tvPreviewNotiTitle);
        assertEquals("1 new status found", title.getText().toString());
        // Tapping the notification opens MapperActivity with "whats_delete_media" as click_value.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MapperActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("whats_delete_media", tap.getStringExtra("click_value"));
    }

    // The window follows the chosen interval: a status 5 hours old is outside 3 hours, inside 24.
    @Test
    public void onlyStatusesInsideTheIntervalCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 5 x 60 x 60 x 1000 = 18,000,000 ms old, which is older than the 3-hour window and
        // younger than the 24-hour one.
        statusImage(System.currentTimeMillis() - 5 * 60 * 60 * 1000L);

        // commit writes synchronously, so the receiver called next reads the new index.
        prefs.edit().putInt("key_selected_notification", 0).commit();
        new AlarmManagerBroadCastReceiver().onReceive(app, new Intent());
        // Index 0 is the 3-hour window, which leaves the 5-hour-old image out, so nothing is
        // posted.
        assertNull(shadowOf(manager).getNotification(0));

        prefs.edit().putInt("key_selected_notification", 3).commit();
        new AlarmManagerBroadCastReceiver().onReceive(app, new Intent());
        // Index 3 is the 24-hour window, which includes the image, so exactly one notification is
        // posted.
        assertEquals(1, shadowOf(manager).size());
    }

    // Keeping chat delete on re-checks it; the chosen end time is stored as "HH:mm".
    @Test
    public void keepingChatDeleteAndPickingATime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        DNDActivity activity = Robolectric.buildActivity(DNDActivity.class).setup().get();

        activity.findViewById(R.id.chatdeleteSwitch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button keeps chat delete on, and after idling the stored flag is true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("_chat_delete", false));

        activity.findViewById(R.id.endTimeLayout).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // updateTime(7, 5) comes out as "07:05": hours and minutes are each padded to two digits,
        // both in the preference and on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:05", prefs.getString("_end_time_", null));
        assertEquals("07:05", ((TextView) activity.findViewById(R.id.endTime)).getText().toString());
    }
}
