/*
 * Tests the cleaner tab hosted inside a real main screen. Each test opens the Room database by the
 * name the tab reads, seeds junk groups through its DAO, and writes the secure setting that grants
 * listener access. It then builds the main screen, selects position 2 and polls with waitFor until
 * the list shows the expected rows, since the rows arrive asynchronously. tearDown closes the
 * database and resets the static pro flag that one test switches on.
 */
package com.app.batterysaver.noticleaner;

import static com.app.batterysaver.TestScreens.row;
import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.app.batterysaver.R;
import com.app.batterysaver.activity.JunkDetailActivity;
import com.app.batterysaver.battery_module.MainScreenTest;
import com.app.batterysaver.battery_module.New_MainAcitivity;
import com.app.batterysaver.room.db.NotificationRoomDB;
import com.app.batterysaver.room.entity.AppsNotifications;
import com.app.batterysaver.room.entity.JunkNotification;
import com.app.batterysaver.tutorial.TutorialActivity;

import engine.app.server.v2.Slave;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The cleaner tab, hosted in the main screen by the test itself. */
@RunWith(RobolectricTestRunner.class)
public class JunkNotificationsActivityTest {
    private Application app;
    private NotificationRoomDB db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Main-thread queries are allowed so the test can insert and delete synchronously before
        // the screen reads.
        db = Room.databaseBuilder(app, NotificationRoomDB.class, "junk_db").allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
        // The pro flag is static, so it has to be reset or later tests would start as paid users
        // without ad rows.
        Slave.IS_PRO = false;
    }

    static void grantAccess(Application app) {
        // Listing this package's listener service in the secure setting is how these tests grant
        // listener access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());
    }

    /**
     * Builds one group for a package, where text i becomes a notification with key pkg|i and post
     * time time + i, and the last text is the group summary; for example junk(p, 3000, b, c) gives
     * keys p|0 and p|1, times 3000 and 3001, and summary c.
     */
    static JunkNotification junk(String pkg, long time, String... texts) {
        ArrayList<AppsNotifications> all = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            AppsNotifications n = new AppsNotifications();
            n.packageName = pkg;
            n.title = "Ann";
            n.text = texts[i];
            n.key = pkg + "|" + i;
            n.postTime = time + i;
            all.add(n);
        }
        // At least one text is needed here, so the test that needs an empty group builds it
        // directly.
        return new JunkNotification(pkg, texts[texts.length - 1], time, all);
    }

    private JunkNotificationsActivity host(New_MainAcitivity main) {
        return (JunkNotificationsActivity) MainScreenTest.tab(main, 2);
    }

    private static List<JunkNotification> rows(JunkNotificationsActivity tab) {
        RecyclerView list = tab.requireView().findViewById(R.id.rcvNotificationList);
        JunkNotificationAdapter adapter = (JunkNotificationAdapter) list.getAdapter();
        // Before the adapter is set this returns an empty list, so waitFor keeps polling instead
        // of failing.
        return adapter == null ? new ArrayList<>() : adapter.notifications;
    }

    @Test
    public void storedJunkIsListedPerAppNewestFirstWithAdRowsForUnpaidUsersOnly() throws Exception {
        grantAccess(app);
        db.notificationDao().insertJunk(junk("com.example.old", 1000L, "a"));
        db.notificationDao().insertJunk(junk("com.example.new", 3000L, "b", "c"));
        db.notificationDao().insertJunk(junk("com.example.mid", 2000L, "d"));
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        JunkNotificationsActivity tab = host(main);
        // Three groups plus one ad row make four rows.
        waitFor(() -> rows(tab).size() == 4);

        List<JunkNotification> rows = rows(tab);
        assertEquals("com.example.new", rows.get(0).pkgName);
        // For unpaid users, a row named demo sits at position 1, right after the newest group.
        assertEquals("demo", rows.get(1).pkgName);
        assertEquals("com.example.mid", rows.get(2).pkgName);
        assertEquals("com.example.old", rows.get(3).pkgName);
        // The toast counts notifications across all groups: 1 + 2 + 1 = 4.
        assertEquals("4 notifications cleaned", ShadowToast.getTextOfLatestToast());

        RecyclerView list = tab.requireView().findViewById(R.id.rcvNotificationList);
        View first = row(list, 0);
        RecyclerView details = first.findViewById(R.id.library_recyclerView);
        // The newest group holds two notifications, b and c, so its nested list has two items.
        assertEquals(2, details.getAdapter().getItemCount());
        View ad = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, ad.findViewById(R.id.adContainer).getVisibility());
        // The ad row's container is visible and holds exactly one child view.
        assertEquals(1, ((android.view.ViewGroup) ad.findViewById(R.id.adContainer)).getChildCount());

        // a tap on the group opens its detail screen with the group's notifications
        first.findViewById(R.id.notification_item).performClick();
        // The detail start comes after the click, so the test peeks until the next started intent
        // names the detail screen; peeking leaves it queued for the get below.
        waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && JunkDetailActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JunkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The title extra is the title that junk gives every notification.
        assertEquals("Ann", detail.getStringExtra("JunkDetailTitle"));
        assertEquals(1, ((ArrayList<?>) detail.getSerializableExtra("JunkDetailList")).size());

        Slave.IS_PRO = true;
        JunkNotificationsActivity paid = host(Robolectric.buildActivity(New_MainAcitivity.class).setup().get());
        // Paid users get only the three groups, with no ad row, so mid moves up to position 1.
        waitFor(() -> rows(paid).size() == 3);
        assertEquals("com.example.mid", rows(paid).get(1).pkgName);
    }

    private static Intent startedMain(Activity main) {
        // Drains started intents until one names the main screen, so earlier starts such as
        // settings cannot hide it; null means no main screen was started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && New_MainAcitivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void withoutAccessThePromptLeadsToSettingsAndBackToMainOnceGranted() {
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        JunkNotificationsActivity tab = host(main);
        View prompt = tab.requireView().findViewById(R.id.layNotificationPermission);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        tab.requireView().findViewById(R.id.btnPopup).performClick();
        assertEquals(TutorialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab.requireView().findViewById(R.id.btnEnableNotifications).performClick();
        // The listener settings screen is opened for a result.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds without access must not bring the main screen back.
        assertEquals(null, startedMain(main));

        grantAccess(app);
        // Once access is written, one second of looper time is enough for the tab to notice and
        // start the main screen with FROM_PERMISSION.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = startedMain(main);
        assertTrue(back.getBooleanExtra("FROM_PERMISSION", false));
    }

    @Test
    public void clearingEmptiesTheListAndShowsTheEmptyState() throws Exception {
        grantAccess(app);
        db.notificationDao().insertJunk(junk("com.example.chat", 1000L, "a"));
        JunkNotificationsActivity tab = host(Robolectric.buildActivity(New_MainAcitivity.class).setup().get());
        waitFor(() -> rows(tab).size() == 1);

        // The group is removed from the database first, so the reload that follows finds nothing.
        db.notificationDao().deleteJunk("com.example.chat");
        // The result is delivered directly to the tab with the clear flag set to true.
        tab.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("key_update_data_clear", true));
        // 400 ms of looper time lets the reload reach the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, rows(tab).size());
        // The empty state can appear later than the emptied list, so it is polled rather than read
        // once.
        waitFor(() -> tab.requireView().findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_notifications_found),
                ((TextView) tab.requireView().findViewById(R.id.tvNoNotifications)).getText().toString());
    }

    @Test
    public void theTabStillListsAfterLeavingItAndComingBack() throws Exception {
        grantAccess(app);
        db.notificationDao().insertJunk(junk("com.example.chat", 1000L, "a"));
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        JunkNotificationsActivity tab = host(main);
        waitFor(() -> rows(tab).size() == 1);

        // Switching to tab 0 and back must give a cleaner fragment that lists the stored group
        // again.
        MainScreenTest.tab(main, 0);
        JunkNotificationsActivity back = host(main);
        waitFor(() -> rows(back).size() == 1);
    }

    // A tap on a group without notifications does nothing, and after a row is removed the ad row
    // is still the placeholder one.
    @Test
    public void anEmptyGroupTapDoesNotCrashAndAdRowsFollowRemoval() throws Exception {
        grantAccess(app);
        // A group with no notifications and the newest time, so it sorts to row 0.
        db.notificationDao().insertJunk(new JunkNotification("com.example.empty", "x", 4000L, new ArrayList<>()));
        db.notificationDao().insertJunk(junk("com.example.mid", 2000L, "d"));
        db.notificationDao().insertJunk(junk("com.example.old", 1000L, "a"));
        JunkNotificationsActivity tab = host(Robolectric.buildActivity(New_MainAcitivity.class).setup().get());
        waitFor(() -> rows(tab).size() == 4);
        RecyclerView list = tab.requireView().findViewById(R.id.rcvNotificationList);
        // Tapping that empty group must not crash.
        row(list, 0).findViewById(R.id.notification_item).performClick();
        JunkNotificationAdapter adapter = (JunkNotificationAdapter) list.getAdapter();
        // The first row is removed straight from the adapter's list, without touching the
        // database.
        adapter.notifications.remove(0);
        adapter.notifyItemRemoved(0);
        // After the removal the former ad row sits at 0 with view type 2 and the mid group at 1
        // with type 1, so view types follow the list rather than fixed positions.
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
    }
}
