/*
 * Robolectric test of JunkDetailActivity, which is handed a serialized list of notification groups
 * through its intent. The test checks its search box, the JunkDetailConversationActivity it opens,
 * and what happens when a message is tapped. On a tap, a PendingIntent cached in
 * NLService.cachedIntents under the notification's key is sent; without one, the app's own main
 * intent is started. tearDown clears that static map so cached intents do not reach other tests.
 */
package com.app.batterysaver.activity;

import static com.app.batterysaver.TestScreens.waitFor;
import static com.app.batterysaver.TestScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.noticleaner.NLService;
import com.app.batterysaver.room.entity.AppsNotifications;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JunkDetailActivityTest {
    /**
     * JUnit builds a new instance for each test method, so this field is read afresh each time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        NLService.cachedIntents.clear();
    }

    private AppsNotifications note(String pkg, String title, String text, String key) {
        AppsNotifications n = new AppsNotifications();
        n.packageName = pkg;
        n.title = title;
        n.text = text;
        // The key is what a tapped message is looked up by in NLService.cachedIntents, as "k1"
        // shows below.
        n.key = key;
        n.postTime = 1000L;
        return n;
    }

    private static ArrayList<AppsNotifications> group(AppsNotifications... notes) {
        ArrayList<AppsNotifications> g = new ArrayList<>();
        for (AppsNotifications n : notes) g.add(n);
        return g;
    }

    @Test
    public void groupsAreListedSearchableAndOpenTheirConversationWhoseTapReplaysTheNotification() throws Exception {
        // All notes use this app's package, so the main-intent fallback at the end can be compared
        // against it.
        String own = app.getPackageName();
        ArrayList<ArrayList<AppsNotifications>> groups = new ArrayList<>();
        groups.add(group(note(own, "Ann", "hi", "k1"), note(own, "Ann", "there", "k2")));
        groups.add(group(note(own, "Bob", "yo", "k3")));
        groups.add(group(note(own, "Cat", "meow", "k4")));
        Intent start = new Intent(app, JunkDetailActivity.class).putExtra("JunkDetailList", groups).putExtra("JunkDetailTitle", "Chat");
        JunkDetailActivity detail = Robolectric.buildActivity(JunkDetailActivity.class, start).setup().get();
        assertTrue(!detail.isFinishing());
        RecyclerView list = detail.findViewById(R.id.listviewNotification);
        // Three groups give four items, so the list has one item beyond the groups.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(1));

        // Tapping the count reveals the search container.
        detail.findViewById(R.id.tv_count).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.container_search).getVisibility());
        ((EditText) detail.findViewById(R.id.search_edittext)).setText("bo");
        // Typing filters the list asynchronously. "bo" leaves only Bob's group, with no extra
        // item.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.notiTitle)).getText().toString());
        // The clear icon restores all four items at once, with no wait.
        detail.findViewById(R.id.iv_clear).performClick();
        assertEquals(4, list.getAdapter().getItemCount());

        // Row 0 is Ann's group. It is opened for result with Ann's title in the "JunkDetailTitle"
        // extra.
        row(list, 0).findViewById(R.id.notiItem).performClick();
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(JunkDetailConversationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Ann", open.getStringExtra("JunkDetailTitle"));

        // Building the conversation from the captured intent passes the group along. Ann's two
        // messages keep their stored order, so "there" is at row 1.
        JunkDetailConversationActivity conversation = Robolectric.buildActivity(JunkDetailConversationActivity.class, open).setup().get();
        RecyclerView messages = conversation.findViewById(R.id.rv_junk);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("there", ((TextView) row(messages, 1).findViewById(R.id.message)).getText().toString());

        Intent cached = new Intent(app, SplashActivityV3.class).putExtra("from", "cached");
        // Caches an intent for "k1" with a marker extra, so its replay can be told apart from the
        // fallback launch.
        NLService.cachedIntents.put("k1", PendingIntent.getActivity(app, 1, cached, PendingIntent.FLAG_IMMUTABLE));
        // Drains the activities started so far, so the next read is the replay itself.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        row(messages, 0).findViewById(R.id.dismiss_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message with key "k1" sent its cached PendingIntent, and idling let that start land.
        assertEquals("cached", shadowOf(app).getNextStartedActivity().getStringExtra("from"));

        // no cached PendingIntent: the app itself is opened
        row(messages, 1).findViewById(R.id.dismiss_view).performClick();
        // "k2" has no cached intent, so the tap starts ACTION_MAIN for the app itself.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launched.getAction());
        // Either the package or the component's package identifies the launched app, so both forms
        // are accepted.
        assertEquals(own, launched.getPackage() != null ? launched.getPackage() : launched.getComponent().getPackageName());
    }
}
