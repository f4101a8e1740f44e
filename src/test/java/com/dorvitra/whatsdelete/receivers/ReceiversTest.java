/*
 * Robolectric tests for the package receiver and the boot handling. AppPredefinedReceiver is
 * called directly with package-added and fully-removed intents, and the apps table is polled until
 * it holds the expected rows. The boot tests send ACTION_BOOT_COMPLETED and read the started
 * service and the scheduled alarm from Robolectric's shadows. The receiver's companion holds
 * package state that lives beyond one receiver instance, so setUp resets it before each test.
 */
package com.dorvitra.whatsdelete.receivers;

import static com.app.batterysaver.TestScreens.installApp;
import static com.app.batterysaver.TestScreens.off;
import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;

import com.dorvitra.whatsdelete.notification.NotificationValue;
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository;
import com.dorvitra.whatsdelete.service.MediaDetectorService;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The companion is static in scope, so without this reset a package from one test would
        // still be there in the next.
        AppPredefinedReceiver.Companion.setLastAddedPackage("");
        AppPredefinedReceiver.Companion.setLastRemovedPackage("");
    }

    private void install(String pkg) {
        // The receiver reads the apk size from sourceDir.
        installApp(app, pkg, pkg).applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xFF1565C0));
    }

    private void send(String action, String pkg) {
        // Passes the package as a package: URI in the intent data, which is where the receiver
        // reads it from. The main looper is then idled so that posted work runs.
        new AppPredefinedReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessengerIsAddedToTheAppsTableOnInstallAndDroppedOnRemoval() {
        PredefinedAppRepository apps = new PredefinedAppRepository(app);
        install("com.whatsapp");
        install("com.example.notes");
        install("com.facebook.orca");
        send(Intent.ACTION_PACKAGE_ADDED, "com.whatsapp");
        send(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        send(Intent.ACTION_PACKAGE_ADDED, "com.facebook.orca");
        // Three packages are added but only two are stored, because com.example.notes is not a
        // messenger.
        waitFor(() -> off(() -> apps.getDatabase().getAppsDao().getAllApps().size()) == 2);
        // Only WhatsApp comes in checked; a package outside the messenger list is never stored.
        assertEquals(Boolean.TRUE, off(() -> apps.getDatabase().getAppsDao().getAppByPackage("com.whatsapp").isChecked));
        assertEquals(Boolean.FALSE, off(() -> apps.getDatabase().getAppsDao().getAppByPackage("com.facebook.orca").isChecked));
        assertNull(off(() -> apps.getDatabase().getAppsDao().getAppByPackage("com.example.notes")));

        // Only ACTION_PACKAGE_FULLY_REMOVED is exercised for removal. The other messenger is
        // expected to stay, so one row remains.
        send(Intent.ACTION_PACKAGE_FULLY_REMOVED, "com.facebook.orca");
        waitFor(() -> off(() -> apps.getDatabase().getAppsDao().getAppByPackage("com.facebook.orca")) == null);
        assertEquals(1, (int) off(() -> apps.getDatabase().getAppsDao().getAllApps().size()));
    }

    @Test
    public void afterBootTheBackupServiceAndTheChosenStatusAlarmRestart() {
        // Choice 1 is expected to map to NotificationValue.hour6 as a repeating interval on the
        // ELAPSED_REALTIME clock.
        new MediaPreferences(app).setSelectedNotification(1);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaDetectorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(NotificationValue.hour6, alarm.getIntervalMs());
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(AlarmManagerBroadCastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anUnknownIntervalSchedulesNoAlarm() {
        // Choice 7 has no mapped interval. The backup service still starts, but no alarm is
        // scheduled.
        new MediaPreferences(app).setSelectedNotification(7);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getNextStartedService() != null);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    // A messenger removed and installed again is stored again, and dropped again on its next removal.
    @Test
    public void aReinstalledMessengerIsStoredAgainAndDroppedAgain() {
        PredefinedAppRepository apps = new PredefinedAppRepository(app);
        install("com.facebook.orca");
        // The loop runs add, remove, add, remove. After each step the row must be present exactly
        // when the step was an add.
        for (String action : new String[]{Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_FULLY_REMOVED,
                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_FULLY_REMOVED}) {
            send(action, "com.facebook.orca");
            // Computed as a local, so the lambda captures one value per pass.
            boolean stored = action.equals(Intent.ACTION_PACKAGE_ADDED);
            waitFor(() -> (off(() -> apps.getDatabase().getAppsDao().getAppByPackage("com.facebook.orca")) != null) == stored);
        }
    }
}
