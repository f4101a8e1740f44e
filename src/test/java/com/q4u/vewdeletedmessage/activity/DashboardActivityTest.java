/*
 * Robolectric tests for DashboardActivity, which is opened directly. One test seeds chats through
 * the repository, grants notification access through the secure setting, and checks which chats
 * the list shows and in what order. The other test drives the permission flow step by step through
 * onRequestPermissionsResult, and checks the requests, the dialog, the service start and the
 * settings intent that result.
 */
package com.q4u.vewdeletedmessage.activity;

import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.noticleaner.NLService;
import com.dorvitra.whatsdelete.adapters.ChatRoomAdapter;
import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.repository.Repository;
import com.q4u.vewdeletedmessage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops the repository singleton so that it is rebuilt for this test's application.
        Repository.instance = null;
    }

    private void save(Repository repository, String name, String packageName) throws Exception {
        repository.insertChat(new Chat(name, "hi", 1L, new ArrayList<>(), new byte[0], packageName));
        waitFor(() -> {
            try {
                // Runs the DAO read on a separate thread and waits for its result, polling until
                // the inserted chat can be read back by name.
                return Executors.newSingleThreadExecutor().submit(() -> repository.database.getChatDao().getChat(name)).get() != null;
            } catch (Exception e) {
                // Turns any failure of the read into an AssertionError, so the test fails instead
                // of polling on.
                throw new AssertionError(e);
            }
        });
    }

    // Nothing starts DashboardActivity: opened directly. With notification access it lists the
    // saved WhatsApp chats, the last saved first, and hides Allow.
    @Test
    public void listsTheSavedWhatsAppChatsOnceAccessIsGranted() throws Exception {
        Repository repository = Repository.getInstance(app);
        save(repository, "Ann", "com.whatsapp");
        // A Telegram chat among the WhatsApp ones, so the list must filter by package.
        save(repository, "Eve", "org.telegram.messenger");
        save(repository, "Bob", "com.whatsapp");
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_dashboard);
        // Three chats are saved but two are listed. Bob was saved last and so comes first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ChatRoomAdapter adapter = (ChatRoomAdapter) list.getAdapter();
        assertEquals("Bob", adapter.items.get(0).id);
        assertEquals("Ann", adapter.items.get(1).id);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_Allow).getVisibility());
    }

    // Without access, Allow asks for what is missing (here storage); a refusal brings a dialog
    // that asks again, and once both are held the listener starts and the access settings open.
    @Test
    public void allowAsksAgainAfterARefusalAndStartsTheListenerWhenBothAreHeld() {
        // Only contacts permission is held, so storage is what Allow has to ask for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        View allow = activity.findViewById(R.id.btn_Allow);
        assertEquals(View.VISIBLE, allow.getVisibility());
        allow.performClick();
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        // Storage is requested with request code 1001.
        assertEquals(1001, first.requestCode);

        // A refusal opens an AlertDialog. Its positive button must issue a new request with code
        // 1001, which assertNotSame checks against the first request.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertEquals(1001, shadow.getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        // Storage is now held. Once contacts is reported granted under code 1002, both permissions
        // are held, so NLService starts and the listener settings open for result with code 100.
        activity.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(NLService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.getAction());
        assertEquals(100, settings.requestCode);
    }
}
