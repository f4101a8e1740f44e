/*
 * Checks PermissionActivity's rows and its skip button under Robolectric. Grants come from three
 * places: the application shadow grants runtime permissions, listener access is written into
 * enabled_notification_listeners, and a running listener is reported through the activity manager
 * shadow. The helper applies the last two together. The first test follows each row's request and
 * the screen after everything is granted. The second follows skip as it asks for each missing item
 * in turn, then opens the home screen and finishes.
 */
package com.dorvitra.whatsdelete.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.app.batterysaver.noticleaner.NLService;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.service.MediaDetectorService;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessengerPermissionActivityTest {
    /**
     * These are the three media read permissions the storage row requests, compared as an ordered
     * list.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes NLService both enabled in secure settings and listed by ActivityManager as a running
     * service. It is called right before the checks that expect the listener step to be done.
     */
    private void listenerRunningWithAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NLService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    @Test
    public void eachRowAsksForItsPermissionAndShowsItGranted() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.permStorageRow).performClick();
        // The storage row asks under request code 1001 for exactly the three media permissions.
        assertEquals(1001, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(MEDIA), Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
        activity.findViewById(R.id.permListenerRow).performClick();
        // The listener row opens the listener settings screen for a result under request code
        // 1234.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.getAction());
        assertEquals(1234, settings.requestCode);
        // access granted: the cleaner's first start tells this screen to close the settings it opened
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_notification_once_enabled", false).commit();
        Robolectric.buildService(NLService.class).create();
        Intent told = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> String.valueOf(i.getAction()).endsWith("settings.notification.action")).findFirst().get();
        // The activity must have a receiver registered for that broadcast.
        assertFalse(shadowOf(app).getReceiversForIntent(told).isEmpty());
        // The status text asks for the phone permissions under code 1002.
        activity.statusText.performClick();
        assertEquals(1002, shadow.getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(MEDIA);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // With the media and phone permissions all granted, a granted 1002 result starts NLService
        // and then MediaDetectorService, in that order.
        activity.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(NLService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MediaDetectorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        listenerRunningWithAccess();
        // Pausing and resuming makes the activity read its state again. With every permission
        // granted and the listener running, both buttons end up INVISIBLE.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.permissionButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.settingsButton.getVisibility());
    }

    @Test
    public void skipAsksForWhatIsMissingThenOpensTheMessengerHome() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        View skip = activity.findViewById(R.id.textView_skip);
        skip.performClick();
        // The skip choice is saved as isSkipPermission before anything else. The first item asked
        // for is storage, under 1001.
        assertTrue(new MediaPreferences(app).preferences.getBoolean("isSkipPermission", false));
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A denied storage request explains itself and asks again on Allow.
        activity.onRequestPermissionsResult(1001, MEDIA, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Allow on the explanation dialog repeats the storage request under the same code.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(MEDIA);
        // With storage granted, skip moves on to the listener settings, started for result under
        // 1234.
        skip.performClick();
        assertEquals(1234, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        listenerRunningWithAccess();
        // With nothing missing, skip starts HomeActivity and finishes this screen.
        skip.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
