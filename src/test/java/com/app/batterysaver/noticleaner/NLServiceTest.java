/*
 * Tests the notification-cleaning service under Robolectric. Each test posts notifications through
 * the shadow service and either calls the service's handlers or sends it a command broadcast. It
 * then drains the service's executor or polls, and checks the Room databases on disk, the
 * remaining active notifications, broadcasts and the summary notification. Each helper that reads
 * a database opens it fresh and closes it, so reads see what the service has written by then.
 */
package com.app.batterysaver.noticleaner;

import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import androidx.room.Room;

import com.app.batterysaver.activity.SplashActivityV3;
import com.app.batterysaver.room.db.NotificationRoomDB;
import com.app.batterysaver.room.entity.JunkNotification;
import com.dorvitra.whatsdelete.db.ChatRoomDB;
import com.dorvitra.whatsdelete.db.PredefinedAppsDB;
import com.dorvitra.whatsdelete.model.PredefinedApps;
import com.dorvitra.whatsdelete.repository.Repository;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NLServiceTest {
    /**
     * Package used as the messenger app in the tests that seed the predefined-apps database.
     */
    private static final String CHAT = "com.example.chat";
    private Application app;
    private NLService service;

    @Before
    public void setUp() {
        // Both preference flags are committed before the service is built on the next lines, so
        // anything the service reads while it is created already sees them set.
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("is_notification_once_enabled", true).putBoolean("is_notification_enabled", true).commit();
        // Clears the shared repository singleton so the service does not reuse one built for an
        // earlier test's application.
        Repository.instance = null;
        // create() runs the service's onCreate, so its executor and any receivers it registers
        // exist before a test posts anything.
        service = Robolectric.buildService(NLService.class).create().get();
    }

    private StatusBarNotification post(String pkg, int id, boolean ongoing) {
        return post(pkg, id, new Notification.Builder(app, "chat").setOngoing(ongoing));
    }

    /**
     * Every notification gets title "Ann", text "hello " plus its id, and post time 1000 plus its
     * id; for example, id 4 gives "hello 4" at 1004. Adding it to the shadow's active list only
     * makes getActiveNotifications return it. A test must still hand it to the service itself or
     * send a command that makes the service look for it.
     */
    private StatusBarNotification post(String pkg, int id, Notification.Builder b) {
        Notification n = b.setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Ann").setContentText("hello " + id).setAutoCancel(true).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, n,
                Process.myUserHandle(), null, 1000L + id);
        shadowOf(service).addActiveNotification(sbn);
        return sbn;
    }

    /**
     * Shutting the executor down means it takes no more tasks, so each test calls this at most
     * once, after all its work has been submitted.
     */
    private void drain() throws InterruptedException {
        service.executor.shutdown();
        // Fails the test if queued work is still running after 20 seconds, rather than letting it
        // hang.
        assertTrue(service.executor.awaitTermination(20, TimeUnit.SECONDS));
    }

    /**
     * Returns null when the package has no stored row, which the tests use to mean "left alone".
     */
    private JunkNotification junk(String pkg) {
        NotificationRoomDB db = Room.databaseBuilder(app, NotificationRoomDB.class, "junk_db").allowMainThreadQueries().build();
        try {
            return db.notificationDao().getJunk(pkg);
        } finally {
            db.close();
        }
    }

    /**
     * Counts history rows with raw SQL on a read-only connection instead of through a DAO.
     */
    private int historyRows() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("junk_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT pkgName FROM historyRooms", null)) {
            return c.getCount();
        }
    }

    /**
     * The service's summary uses id 9090; the shadow manager returns null while none is posted.
     */
    private Notification summary() {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(9090);
    }

    @Test
    public void postedNotificationIsCancelledStoredAndSummarised() throws Exception {
        // The last constructor argument true marks the chat app as enabled, so its message should
        // also be recorded in the chat database.
        PredefinedAppsDB apps = Room.databaseBuilder(app, PredefinedAppsDB.class, "db_predefined_apps").allowMainThreadQueries().build();
        apps.getAppsDao().insertApp(new PredefinedApps(CHAT, "Chat", "1", "0", "", "", "", true));
        service.onNotificationPosted(post(CHAT, 1, false));
        drain();
        ChatRoomDB chats = Room.databaseBuilder(app, ChatRoomDB.class, "chatroom.db").allowMainThreadQueries().build();
        // The chat is written after the executor finishes, so this polls up to 200 times at 50 ms,
        // about 10 seconds, until the "Ann" chat appears.
        for (int i = 0; i < 200 && chats.getChatDao().getChat("Ann") == null; i++) Thread.sleep(50);
        assertEquals("hello 1", chats.getChatDao().getChat("Ann").conversations.get(0).message);

        JunkNotification stored = junk(CHAT);
        assertEquals("hello 1", stored.lastMessage);
        assertEquals("Ann", stored.allNotifications.get(0).title);
        // One cleaned notification gives exactly one history row.
        assertEquals(1, historyRows());
        // The posted notification has been cancelled, so none stays active.
        assertEquals(0, service.getActiveNotifications().length);
        Intent added = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.quantum.android.NOTIFICATION_ACTION_ACTIVITY".equals(i.getAction())).findFirst().get();
        assertEquals("add_notification", added.getStringExtra("notification_event"));
        assertNotNull(summary());
        // The summary must carry the ongoing flag.
        assertEquals(Notification.FLAG_ONGOING_EVENT, summary().flags & Notification.FLAG_ONGOING_EVENT);
        // Tapping the summary must open the splash screen with the cleaner's click value.
        Intent tap = shadowOf(summary().contentIntent).getSavedIntent();
        assertEquals(SplashActivityV3.class.getName(), tap.getComponent().getClassName());
        assertEquals("notificationcleaner", tap.getStringExtra("click_value"));
    }

    @Test
    public void aMessengerNotEnabledInEnableAppsIsCleanedButNotRecorded() throws Exception {
        // the recording's Rx chain runs inline, so it has ended when the executor has
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            PredefinedAppsDB apps = Room.databaseBuilder(app, PredefinedAppsDB.class, "db_predefined_apps").allowMainThreadQueries().build();
            // Same app as the first test, but with the last argument false, so it is not enabled
            // for recording.
            apps.getAppsDao().insertApp(new PredefinedApps(CHAT, "Chat", "1", "0", "", "", "", false));
            service.onNotificationPosted(post(CHAT, 1, false));
            drain();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals("hello 1", junk(CHAT).lastMessage);
        ChatRoomDB chats = Room.databaseBuilder(app, ChatRoomDB.class, "chatroom.db").allowMainThreadQueries().build();
        // Because the Rx chain ran inline, a missing chat here is final, not merely still pending.
        assertNull(chats.getChatDao().getChat("Ann"));
    }

    @Test
    public void keptOngoingAndOwnNotificationsAreLeftAlone() throws Exception {
        // Records this package through the older notification database; the test then expects its
        // notification to be kept rather than stored.
        new NotificationDB(app).insertPackage("com.example.kept");
        service.onNotificationPosted(post("com.example.kept", 1, false));
        // Ongoing, the app's own, and progress-bar notifications follow, and none of them may be
        // stored or cancelled: all four stay active and no summary appears.
        service.onNotificationPosted(post(CHAT, 2, true));
        service.onNotificationPosted(post(app.getPackageName(), 3, false));
        service.onNotificationPosted(post(CHAT, 5, new Notification.Builder(app, "chat").setProgress(100, 40, false)));
        drain();

        assertNull(junk("com.example.kept"));
        assertNull(junk(CHAT));
        assertEquals(4, service.getActiveNotifications().length);
        assertNull(summary());
    }

    @Test
    public void commandsStoreShownNotificationsAndRebuildSummary() throws Exception {
        // Only added to the active list, not passed to the service, so only the add_existing
        // command can pick it up.
        post(CHAT, 4, false);
        app.sendBroadcast(new Intent("com.quantum.android.NOTIFICATION_ACTION").putExtra("command", "add_existing"));
        // Idling the main looper delivers the broadcast to the service's receiver; the stored row
        // then appears off the main thread, so it is polled for up to about 10 seconds.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && junk(CHAT) == null; i++) Thread.sleep(50);
        assertEquals("hello 4", junk(CHAT).lastMessage);
        assertEquals(0, service.getActiveNotifications().length);
        // Storing existing notifications alone must not post a summary; the next command builds
        // one.
        assertNull(summary());

        app.sendBroadcast(new Intent("com.quantum.android.NOTIFICATION_ACTION").putExtra("command", "update_notification"));
        shadowOf(Looper.getMainLooper()).idle();
        drain(); // the summary is rebuilt on the executor, off the main thread
        assertNotNull(summary());
    }

    // A new app's notification whose text matches another app's last message is still stored.
    @Test
    public void aNewAppRepeatingAnotherAppsLastTextIsStillStored() {
        // Seeds a stored row for app a whose last message is "hello 1", the same text both posts
        // below carry because both use id 1.
        NotificationRoomDB db = Room.databaseBuilder(app, NotificationRoomDB.class, "junk_db").allowMainThreadQueries().build();
        db.notificationDao().insertJunk(new JunkNotification("com.example.a", "hello 1", 1L, new ArrayList<>()));
        db.close();
        // Calls processNotification directly instead of onNotificationPosted, then waits for app
        // b's row through the shared test helper.
        service.processNotification(post("com.example.a", 1, false));
        service.processNotification(post("com.example.b", 1, false));
        waitFor(() -> junk("com.example.b") != null);
        assertEquals("hello 1", junk("com.example.b").lastMessage);
    }
}
