/*
 * Robolectric tests for MyAppAlarmReceiver, which counts recent status images and posts one
 * notification. Test images are real JPEG files in the status folder, with their modification
 * times set back by a number of hours. Each firing stores the chosen window under
 * key_selected_notification and calls onReceive directly. The folder is emptied before and after
 * each test, so ages and counts do not leak between tests.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.whatsappstatus.AppUtils;

import engine.app.ui.MapperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAppAlarmReceiverTest {
    private Application app;
    /**
     * A real folder shared by all tests.
     */
    private final File dir = new File(AppUtils.WHATSAPP_STATUS_DIR);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Emptied in setUp as well, since files may remain from an earlier run that was cut short.
        clear();
        dir.mkdirs();
    }

    @After
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void status(String name, int ageHours) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4x4 JPEG, so the file decodes as an image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Ages the file by ageHours hours, in milliseconds computed as a long. For example, 5
        // hours gives 18,000,000 ms back.
        file.setLastModified(System.currentTimeMillis() - ageHours * 3600_000L);
    }

    private List<Notification> fire(int window) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_selected_notification", window).commit();
        new MyAppAlarmReceiver().onReceive(app, new Intent(app, MyAppAlarmReceiver.class));
        // Returns every notification posted so far, not just the newest one.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    // Nothing schedules MyAppAlarmReceiver: fired directly. With the 6-hour window it counts the
    // two status images of the last 6 hours (not the video) in one notification that opens the
    // messenger home.
    @Test
    public void countsTheStatusImagesOfTheChosenWindow() throws Exception {
        status("new.jpg", 1);
        status("older.jpg", 5);
        status("clip.mp4", 1);
        // Window 1 is the 6-hour window. Both images are counted, and the mp4 is left out.
        List<Notification> posted = fire(1);
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // Inflates the notification's RemoteViews into a FrameLayout so that its title text can be
        // read.
        TextView title = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tvPreviewNotiTitle);
        assertEquals("2 new status found", title.getText().toString());
        // Tapping the notification opens MapperActivity with click_value set to
        // whats_delete_media.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MapperActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("whats_delete_media", tap.getStringExtra("click_value"));
    }

    // The 3-hour window leaves out a 5-hour-old image; with status notifications off nothing is
    // posted at all.
    @Test
    public void postsNothingOutsideTheWindowOrWhenSwitchedOff() throws Exception {
        status("older.jpg", 5);
        // Window 0 is 3 hours, so a 5-hour-old image alone gives no notification.
        assertTrue(fire(0).isEmpty());
        status("new.jpg", 1);
        // With enable_image false, even a 1-hour-old image posts nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_image", false).commit();
        assertTrue(fire(0).isEmpty());
    }
}
