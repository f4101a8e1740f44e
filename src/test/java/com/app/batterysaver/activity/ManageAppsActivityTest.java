/*
 * Robolectric tests of ManageAppsActivity and the NotificationCleanerActivity fragment it hosts in
 * contentContainer. setUp lists NLService among the enabled notification listeners, resets the
 * AppCacheDBHelper singleton, caches two installed apps and opens "junk_db", so each test starts
 * with two known apps. The first test covers a first launch: the cleaner turns on, "add_existing"
 * is broadcast, the blocker prompt opens, the four default groups are created only once, and
 * declining the prompt undoes it all. The second test presets the cleaner as already on, then
 * checks the per-app switches and search.
 */
package com.app.batterysaver.activity;

import static com.app.batterysaver.TestScreens.installApp;
import static com.app.batterysaver.TestScreens.row;
import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.app.batterysaver.R;
import com.app.batterysaver.noticleaner.NLService;
import com.app.batterysaver.noticleaner.NotificationCleanerActivity;
import com.app.batterysaver.noticleaner.NotificationDB;
import com.app.batterysaver.noticleaner.NotificationPreference;
import com.app.batterysaver.room.db.NotificationRoomDB;
import com.app.batterysaver.room.entity.AppsGroup;
import com.app.batterysaver.room.entity.JunkNotification;
import com.app.batterysaver.util.AppCacheDBHelper;
import com.dorvitra.whatsdelete.activities.NotificationBlockerPrompt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManageAppsActivityTest {
    private Application app;
    private NotificationRoomDB db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppCacheDBHelper.instance = null;
        // The secure setting holds "package/class" for NLService, so the app sees its listener as
        // enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());
        cache("com.example.alpha", "Alpha");
        cache("com.whatsapp", "WhatsApp");
        db = Room.databaseBuilder(app, NotificationRoomDB.class, "junk_db").allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
        AppCacheDBHelper.instance = null;
    }

    private void cache(String pkg, String label) {
        AppCacheDBHelper.getInstance(app).insertApp(installApp(app, pkg, label));
    }

    /**
     * The fragment is found by its container id. waitFor holds until the adapter exists, which is
     * after the apps have loaded.
     */
    private static NotificationCleanerActivity loaded(ManageAppsActivity manage) throws InterruptedException {
        NotificationCleanerActivity cleaner = (NotificationCleanerActivity)
                manage.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        waitFor(() -> cleaner.adapter != null);
        return cleaner;
    }

    private List<String> groupNames() {
        List<String> names = new ArrayList<>();
        for (AppsGroup g : db.notificationDao().getAllGroups()) names.add(g.groupName);
        return names;
    }

    /**
     * sent looks through every broadcast the shadow app recorded for the notification action
     * carrying the given command.
     */
    private boolean sent(String command) {
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                "com.quantum.android.NOTIFICATION_ACTION".equals(i.getAction()) && command.equals(i.getStringExtra("command")));
    }

    @Test
    public void firstLoadSwitchesTheCleanerOnCreatesTheDefaultGroupsOnceAndDecliningTurnsItOffAndEmptiesTheJunk() throws Exception {
        ManageAppsActivity manage = Robolectric.buildActivity(ManageAppsActivity.class).setup().get();
        NotificationCleanerActivity cleaner = loaded(manage);
        // No app is blocked yet out of the two cached apps, and the subtitle reads "2/2".
        assertEquals("0/2 Apps Blocked", cleaner.countText.getText().toString());
        assertEquals("2/2", ((TextView) manage.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(View.GONE, manage.findViewById(R.id.progressContainer).getVisibility());

        assertTrue(cleaner.switchView.isChecked());
        assertTrue(sent("add_existing"));
        assertTrue(new NotificationPreference(app).isNotificationEnabled());
        // The first launch opens NotificationBlockerPrompt for result, with a blocked count of 0.
        ShadowActivity.IntentForResult prompt = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(NotificationBlockerPrompt.class.getName(), prompt.intent.getComponent().getClassName());
        assertEquals(0, prompt.intent.getIntExtra("BLockListCount", -1));

        // The default groups are written off the test thread, so the test waits for all four.
        // "Social media" at index 1 starts with WhatsApp.
        waitFor(() -> groupNames().size() == 4);
        assertEquals(List.of("All apps", "Social media", "Email", "Shopping"), groupNames());
        assertEquals(List.of("com.whatsapp"), db.notificationDao().getAllGroups().get(1).allApps);
        // A second launch followed by a 200 ms pause gives any duplicate insert time to land; the
        // count stays at 4.
        loaded(Robolectric.buildActivity(ManageAppsActivity.class).setup().get());
        Thread.sleep(200);
        assertEquals(4, groupNames().size());

        // declining the prompt turns the cleaner off: the stored junk goes and 9090 is cancelled
        db.notificationDao().insertJunk(new JunkNotification("com.example.alpha", "hi", 1L, new ArrayList<>()));
        // A junk row and notification 9090 are put in place so the test can see that declining
        // clears both.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.notify(9090, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
        // Cancelling the prompt turns the switch off and the preference off, and removes
        // notification 9090.
        shadowOf(manage).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        assertFalse(cleaner.switchView.isChecked());
        assertFalse(new NotificationPreference(app).isNotificationEnabled());
        assertNull(shadowOf(nm).getNotification(9090));
        // The junk table is emptied asynchronously, so the test waits for it.
        waitFor(() -> db.notificationDao().getAllJunk().isEmpty());
    }

    @Test
    public void perAppSwitchesCleanOrKeepTheAppAndSearchNarrowsTheList() throws Exception {
        // Both flags are preset so the screen opens with the cleaner already on, and skips the
        // first-run steps.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(NotificationPreference.IS_NOTIFICATION_ONCE_ENABLED, true)
                .putBoolean(NotificationPreference.IS_NOTIFICATION_ENABLED, true).commit();
        ManageAppsActivity manage = Robolectric.buildActivity(ManageAppsActivity.class).setup().get();
        NotificationCleanerActivity cleaner = loaded(manage);
        RecyclerView list = cleaner.recyclerView;
        View alpha = row(list, 0);
        assertEquals("Alpha", ((TextView) alpha.findViewById(R.id.title)).getText().toString());
        SwitchCompat toggle = alpha.findViewById(R.id.toggle_switch);
        // Alpha's switch starts unchecked.
        assertFalse(toggle.isChecked());

        // Checking Alpha removes it from NotificationDB's package names and broadcasts
        // "add_existing"; unchecking puts it back.
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertFalse(new NotificationDB(app).getPackageNames().contains("com.example.alpha"));
        assertTrue(sent("add_existing"));
        toggle.performClick();
        assertTrue(new NotificationDB(app).getPackageNames().contains("com.example.alpha"));

        EditText search = manage.findViewById(R.id.searchInput);
        // "wh" leaves only WhatsApp. "zz" matches nothing, which empties the adapter and shows the
        // empty text.
        search.setText("wh");
        waitFor(() -> cleaner.adapter.getItemCount() == 1);
        search.setText("zz");
        waitFor(() -> cleaner.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(0, cleaner.adapter.getItemCount());
    }
}
