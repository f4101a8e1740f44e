/*
 * Checks the permission screen's rows, its denial path and its skip button under Robolectric. Each
 * test builds a fresh activity. The first and third tests keep the controller so they can pause
 * and resume the screen after changing access behind its back, because the rows show the new state
 * only after a resume. The shadow records started activities and permission requests, and the test
 * reads them back instead of showing system UI.
 */
package com.app.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;


import com.app.batterysaver.R;

import engine.app.fcm.GCMPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void eachRowAsksForItsAccessAndShowsItGranted() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity screen = controller.get();
        TextView media = screen.findViewById(R.id.mediaDesc);
        // Before anything is granted, the media row shows the not-allowed string.
        assertEquals(screen.getString(R.string.notAllowed), media.getText().toString());

        screen.findViewById(R.id.notificationDesc).performClick();
        // The notification row sends the user to the system listener settings rather than making a
        // runtime permission request.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        screen.findViewById(R.id.mediaDesc).performClick();
        // Index 2 of the requested array must be the audio media permission, so the order of the
        // screen's media permissions matters to this assertion.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[2]);

        // Granting exactly the array the screen's own mediaPermissions helper returns keeps this
        // test in step with that list.
        shadowOf(screen.getApplication()).grantPermissions(screen.mediaPermissions());
        // The row re-reads its access on resume, so pause and resume make it show the grant.
        controller.pause().resume();
        assertEquals(screen.getString(R.string.allowed), media.getText().toString());
        assertTrue(screen.mediaBox.isChecked());
    }

    @Test
    public void aDeniedPermissionExplainsAndGrantOpensTheAppSettings() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        // The result is handed straight to the screen as a system denial would be, with no real
        // request made first; the code 103 must be the one the screen handles for media.
        screen.onRequestPermissionsResult(103, screen.mediaPermissions(), new int[] {PackageManager.PERMISSION_DENIED});
        // The rationale dialog is the framework AlertDialog the base activity builds.
        android.app.AlertDialog rationale = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper must idle so the settings start posted by the button has run before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The literal string is the platform's application details settings action, so a denial
        // that the user chooses to grant leads to this app's settings page.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        // After the denial, the screen's media request flag is left false.
        assertEquals(false, screen.mediaRequestEnabled);
    }

    @Test
    public void enablingListenerAccessSeedsTheDefaultPackages() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity screen = controller.get();
        // Writing this package's listener service component into the secure setting of enabled
        // listeners is how the test grants listener access.
        Settings.Secure.putString(screen.getContentResolver(), "enabled_notification_listeners",
                screen.getPackageName() + "/" + com.app.batterysaver.noticleaner.NLService.class.getName());
        // On resume the screen notices the access and seeds the notification database with its
        // default package names.
        controller.pause().resume();
        assertTrue(new com.app.batterysaver.noticleaner.NotificationDB(screen).getPackageNames().contains("com.whatsapp"));
    }

    @Test
    public void skipRecordsItAndLeadsOn() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        screen.findViewById(R.id.skipTextView).performClick();

        // Skip stores its flag in the same preferences that the start chain tests set by hand to
        // mimic this button.
        assertTrue(new GCMPreferences(screen).preferences.getBoolean("isSkipPermission", false));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
