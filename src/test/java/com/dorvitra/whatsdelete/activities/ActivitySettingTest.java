/*
 * Drives the settings screen through its view binding and checks stored default preferences,
 * layout visibility, the repeating alarm, the stopped service and the reminder receiver. `open`
 * builds a new activity each time, so a reopened screen shows only what was stored. `answer`
 * clicks a button on the latest dialog and drains the main looper so the click's handler runs
 * before the checks.
 */
package com.dorvitra.whatsdelete.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.batterysaver.noticleaner.NLService;
import com.dorvitra.whatsdelete.databinding.ActivitySettingNewBinding;
import com.dorvitra.whatsdelete.receivers.AlarmManagerBroadCastReceiver;
import com.dorvitra.whatsdelete.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

    private static ActivitySettingNewBinding open() {
        // Returns the screen's binding, which the tests use to reach every switch, radio and
        // layout.
        return Robolectric.buildActivity(ActivitySetting.class).setup().get().binding;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J27: each switch and radio stores its value, and a reopened screen shows what was stored.
    @Test
    public void eachSettingIsStoredAndShownWhenReopened() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ActivitySettingNewBinding b = open();
        // Nothing stored yet: every switch on, the second key radio checked.
        assertTrue(b.switchAllowBackup.isChecked() && b.switchChatDelete.isChecked() && b.switchEnableImage.isChecked());
        assertTrue(b.radioSelectedSecond.isChecked() && b.radio3Hours.isChecked());

        b.switchAllowBackup.performClick();
        b.switchDeleteNotificationMedia.performClick();
        b.switchDeleteNotificationChat.performClick();
        b.switchPromotionalNotification.performClick();
        b.radioSelectedThird.performClick();
        b.radio12Hours.performClick();
        // Turning chat delete off opens a confirmation dialog, and only the positive answer
        // carries out the change that the checks below expect.
        b.switchChatDelete.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        b.switchEnableImage.performClick();

        assertFalse(prefs.getBoolean("allow_backup", true));
        assertEquals(View.GONE, b.layoutBackup.getVisibility());
        assertFalse(prefs.getBoolean("_delete_notification_media", true));
        assertFalse(prefs.getBoolean("_delete_notification_chat", true));
        assertFalse(prefs.getBoolean("_promotional_echo_notification", true));
        // The third key radio stores index 2 under "key_selected", whose default is 1, and the
        // 12-hour radio stores index 2 under "key_selected_notification".
        assertEquals(2, prefs.getInt("key_selected", 1));
        assertEquals(2, prefs.getInt("key_selected_notification", 0));
        // 12 × 60 × 60 × 1000 = 43,200,000 ms.
        assertEquals(12 * 60 * 60 * 1000L, prefs.getLong("notificationtime", 0));
        assertFalse(prefs.getBoolean("_chat_delete", true));
        assertEquals(View.GONE, b.layoutChatDelete.getVisibility());
        // Confirming chat delete off stops NLService.
        assertEquals(NLService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("enable_image", true));
        assertEquals(View.GONE, b.layoutEnableImageOptions.getVisibility());

        ActivitySettingNewBinding again = open();
        // Every switch turned off above shows as off on the reopened screen.
        assertFalse(again.switchAllowBackup.isChecked() || again.switchDeleteNotificationMedia.isChecked()
                || again.switchDeleteNotificationChat.isChecked() || again.switchPromotionalNotification.isChecked()
                || again.switchChatDelete.isChecked() || again.switchEnableImage.isChecked());
        assertEquals(View.GONE, again.layoutBackup.getVisibility());
        assertEquals(View.GONE, again.layoutChatDelete.getVisibility());
        assertEquals(View.GONE, again.layoutEnableImageOptions.getVisibility());

        // Image alerts back on: the stored choices show again.
        again.switchEnableImage.performClick();
        ActivitySettingNewBinding third = open();
        // The radios chosen while image alerts were on are restored after turning them back on.
        assertTrue(third.radioSelectedThird.isChecked() && third.radio12Hours.isChecked());
    }

    // The status alarm repeats at the interval chosen last, replacing the earlier one; cancelling
    // the chat-delete prompt keeps chat delete on.
    @Test
    public void alarmFollowsTheLastChoiceAndCancellingKeepsChatDeleteOn() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ActivitySettingNewBinding b = open();
        // Opening the screen schedules no alarm.
        assertNull(alarms.getNextScheduledAlarm());

        b.radio6Hours.performClick();
        // After 6 hours and then 24 hours are picked, one alarm remains, at 86,400,000 ms, and
        // index 3 is stored for 24 hours.
        b.radio24Hours.performClick();
        assertEquals(3, prefs.getInt("key_selected_notification", 0));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(24 * 60 * 60 * 1000L, alarms.getNextScheduledAlarm().getIntervalMs());

        b.switchChatDelete.performClick();
        // The negative answer leaves the switch checked, the preference true and the chat-delete
        // options shown.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.switchChatDelete.isChecked());
        assertTrue(prefs.getBoolean("_chat_delete", false));
        assertEquals(View.VISIBLE, b.layoutChatDelete.getVisibility());
    }

    // Image alerts switched off: the repeating alarm still fires but posts nothing.
    @Test
    public void theStatusReminderSwitchedOffPostsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File status = new File(AppUtils.getStatusesDir(), "fresh.jpg");
        status.getParentFile().mkdirs();
        // A one-byte file in the status folder, so the receiver has a status present when it runs.
        Files.write(status.toPath(), new byte[]{1});
        // Image alerts are switched off before the receiver runs.
        open().switchEnableImage.performClick();
        // The receiver is called directly with an empty intent, the way the repeating alarm would
        // trigger it.
        new AlarmManagerBroadCastReceiver().onReceive(app, new Intent());
        // The file was still present while the receiver ran, so no notification being posted comes
        // from the switch being off and not from an empty folder.
        assertTrue(status.delete());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
