/*
 * Checks that the app's day-change receiver clears the stored per-day count only when a broadcast
 * arrives on a calendar day other than the one it recorded. It finds the live receiver instance
 * among those registered on the Robolectric application and seeds the count in GCMPreferences. It
 * then sends time and date broadcasts, draining the main looper after each so onReceive runs
 * before the count is read.
 */
package engine.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import engine.app.fcm.GCMPreferences;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class DayChangedBroadcastReceiverTest {

    @Test
    public void theAppResetsTheDailyCountOnANewDayOnly() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DayChangedBroadcastReceiver receiver = null;
        // If several matching receivers are registered, the last one wins; if none is found,
        // receiver stays null and the reflective set below throws.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof DayChangedBroadcastReceiver) {
                receiver = (DayChangedBroadcastReceiver) w.getBroadcastReceiver();
            }
        }
        GCMPreferences prefs = new GCMPreferences(app);
        prefs.editor.putInt("KEY_PER_DAYS_COUNT", 3).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("same day: kept", 3, prefs.preferences.getInt("KEY_PER_DAYS_COUNT", -1));

        Field created = DayChangedBroadcastReceiver.class.getDeclaredField("createdDate");
        created.setAccessible(true);
        // Backdating createdDate by 24 hours makes the receiver treat the next broadcast as
        // falling on a new day, so it resets the count to 0.
        created.set(receiver, new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("next day: reset", 0, prefs.preferences.getInt("KEY_PER_DAYS_COUNT", -1));

        prefs.editor.putInt("KEY_PER_DAYS_COUNT", 2).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("same day again: kept", 2, prefs.preferences.getInt("KEY_PER_DAYS_COUNT", -1));
    }
}
