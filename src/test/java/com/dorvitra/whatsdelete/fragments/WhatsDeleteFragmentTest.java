/*
 * Robolectric tests for the deleted-messages tab of the main screen. Each test seeds the apps
 * table and the chat store through the repositories, marks notification access as granted or not,
 * then builds the main activity and reads tab 1's list. Before every test the repository singleton
 * is dropped, so each test gets one bound to its own application. Because the tables and the list
 * update asynchronously, every check on them polls with waitFor rather than asserting once.
 */
package com.dorvitra.whatsdelete.fragments;

import static com.app.batterysaver.TestScreens.installApp;
import static com.app.batterysaver.TestScreens.waitFor;
import static com.app.batterysaver.TestScreens.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.battery_module.MainScreenTest;
import com.app.batterysaver.battery_module.New_MainAcitivity;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.activities.HomeActivity;
import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.model.PredefinedApps;
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository;
import com.dorvitra.whatsdelete.repository.Repository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteFragmentTest {
    private Application app;
    private PredefinedAppRepository apps;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so that Repository.getInstance builds a new repository for this test's
        // application instead of reusing one left by an earlier test.
        Repository.instance = null;
        apps = new PredefinedAppRepository(app);
    }

    /** An installed messenger with its row in the apps table. */
    static void messenger(Application app, PredefinedAppRepository apps, String pkg, String label, boolean checked) {
        // Installs the package first so that the fragment can resolve its label and icon.
        installApp(app, pkg, label);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xFF2E7D32));
        // Stores the row with the given checked flag, so a test can set up an enabled or disabled
        // messenger.
        apps.insert(new PredefinedApps(pkg, label, "1", "0", "", "", "", checked));
        // The insert completes asynchronously, so the helper polls until the row can be read back
        // by package.
        waitFor(() -> off(() -> apps.getDatabase().getAppsDao().getAppByPackage(pkg)) != null);
    }

    private void grantAccess() {
        // Marks access as granted by listing this app's NLService component, written as
        // package/class, in the secure setting that holds the enabled notification listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.app.batterysaver.noticleaner.NLService");
    }

    private void chat(String name, String text) {
        Repository repository = Repository.getInstance(app);
        // Every chat from this helper belongs to com.whatsapp and has a timestamp of 1, so only a
        // WhatsApp row can show it.
        repository.insertChat(new Chat(name, text, 1L, new ArrayList<>(), new byte[0], "com.whatsapp"));
        waitFor(() -> off(() -> repository.database.getChatDao().getChat(name)) != null);
    }

    /** Tab 1 in the main screen's pager. */
    private static WhatsDeleteFragment host(New_MainAcitivity main) {
        return (WhatsDeleteFragment) MainScreenTest.tab(main, 1);
    }

    /** The row at position once laid out; a list rebuilt by the table's next emission may lack it for a moment. */
    private static View row(RecyclerView list, int position) {
        // Measures the list at a fixed 480x1600 and lays it out, so that view holders are bound
        // and findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // If no holder is bound, returns a bare view with no row children, so text() reads "" and
        // a polling condition keeps polling.
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns "" when the row lacks the view, for the same reason.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void listsTheMessengersWithTheirStateAndOpensTheMessengerHome() {
        grantAccess();
        messenger(app, apps, "com.whatsapp", "WhatsApp", true);
        messenger(app, apps, "com.facebook.orca", "Messenger", false);
        chat("Ann", "see you");
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        WhatsDeleteFragment fragment = host(main);
        RecyclerView list = fragment.getBinding().recyclerView;
        // Sorted by name, descending; an ad row follows the first app for an unpaid user.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, fragment.getBinding().emptyLayout.getVisibility());
        View whatsApp = row(list, 0);
        assertEquals("WhatsApp", text(whatsApp, R.id.wdUserName));
        assertEquals("Ann", text(whatsApp, R.id.chatNameText));
        // WhatsApp is stored checked, so its counter is hidden and its latest chat, Ann, is shown.
        assertEquals(View.GONE, whatsApp.findViewById(R.id.wdCounterText).getVisibility());
        assertEquals(0, list.getAdapter().getItemViewType(1));
        View messenger = row(list, 2);
        // Messenger is stored unchecked, so the row shows the no-messages text and a visible
        // counter that can enable it.
        assertEquals("No deleted messages from Messenger", text(messenger, R.id.wdRecoveredFrom));
        assertEquals(View.VISIBLE, messenger.findViewById(R.id.wdCounterText).getVisibility());

        // Tapping the footer of a row starts HomeActivity with that row's package in mPackageName.
        whatsApp.findViewById(R.id.wdFooterLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("com.whatsapp", home.getStringExtra("mPackageName"));

        // Enabling a messenger from its counter stores it checked; the list follows the table.
        messenger.findViewById(R.id.wdCounterText).performClick();
        // Polls the table until the click has stored Messenger as checked.
        waitFor(() -> Boolean.TRUE.equals(off(() -> apps.getDatabase().getAppsDao().getAppByPackage("com.facebook.orca").isChecked)));
        // The list is rebuilt from the next emission of the table. Row 2 is read again until it
        // shows Messenger with its counter hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && "Messenger".equals(text(row(list, 2), R.id.wdUserName))
                && row(list, 2).findViewById(R.id.wdCounterText).getVisibility() == View.GONE);
    }

    @Test
    public void withoutAccessTheRequestLeadsToTheListenerSettingsAndBackToTheMainScreen() {
        messenger(app, apps, "com.whatsapp", "WhatsApp", true);
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        WhatsDeleteFragment fragment = host(main);
        // With no access granted, the empty layout shows and its action button asks for access.
        assertEquals(View.VISIBLE, fragment.getBinding().emptyLayout.getVisibility());
        fragment.getBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // No restart may happen in the first 3 seconds without access. Once access is granted, one
        // second of looper time must bring a restart of the main screen with
        // FLAG_ACTIVITY_CLEAR_TASK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        grantAccess();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(New_MainAcitivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void pullToRefreshShowsChatsStoredSinceTheListWasBuilt() {
        grantAccess();
        messenger(app, apps, "com.whatsapp", "WhatsApp", true);
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        WhatsDeleteFragment fragment = host(main);
        RecyclerView list = fragment.getBinding().recyclerView;
        // A single messenger gives one row and no ad row. Its content layout stays hidden while no
        // chat is stored.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.wdContentLayout).getVisibility());

        chat("Bob", "call me");
        // The chat is stored after the list was built, so only the refresh can show it.
        fragment.onRefresh();
        // The spinner is already off when onRefresh returns, while the new row arrives later by
        // polling.
        assertEquals(false, fragment.getBinding().swipeRefresh.isRefreshing());
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && row(list, 0).findViewById(R.id.wdContentLayout).getVisibility() == View.VISIBLE);
        assertEquals("Bob", text(row(list, 0), R.id.chatNameText));
    }

    /** As a pager page: the view goes and comes back while the fragment stays. */
    @Test
    public void aRecoveredChatBroadcastWhileTheViewIsGoneIsIgnoredAndTheNewViewLoads() {
        grantAccess();
        messenger(app, apps, "com.whatsapp", "WhatsApp", true);
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        WhatsDeleteFragment fragment = host(main);
        // Detaching destroys the fragment's view but keeps the fragment, as happens to a page in a
        // pager.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        chat("Cy", "later");
        // The recovery broadcast arrives synchronously while no view exists. The test expects it
        // to be ignored without failing.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("custom-event-social-media-recovery"));
        // Attaching again creates a new view, which must load Cy from the store by itself.
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView list = fragment.getBinding().recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && row(list, 0).findViewById(R.id.wdContentLayout).getVisibility() == View.VISIBLE);
        assertEquals("Cy", text(row(list, 0), R.id.chatNameText));
    }
}
