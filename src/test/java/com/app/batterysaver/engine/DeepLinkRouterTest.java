/*
 * Routes in-house deep links from a main screen and checks where they land. route sets the static
 * in-house type and url fields that handleDeepLink reads, calls it with the in-house source, and
 * returns the intent it started. clearEvent nulls both fields after each test so a link cannot
 * carry over into the next one. The media test seeds the chat repository first, then follows the
 * link into the messenger home screen and waits for its chat list.
 */
package com.app.batterysaver.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.batterysaver.activity.DNDActivity;
import com.app.batterysaver.battery_module.New_MainAcitivity;
import com.dorvitra.whatsdelete.activities.EnableAppsActivity;
import com.dorvitra.whatsdelete.activities.HomeActivity;
import com.dorvitra.whatsdelete.fragments.ChatFragment;
import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.model.Conversation;
import com.dorvitra.whatsdelete.repository.Repository;

import engine.app.server.v2.Slave;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @After
    public void clearEvent() {
        // Both fields are static, so without this reset they would outlive the test.
        Slave.inhouseType = null;
        Slave.inhouseUrl = null;
    }

    private static Intent route(String deeplink) {
        Activity from = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        Slave.inhouseType = "deeplink";
        Slave.inhouseUrl = deeplink;
        ConstantsKt.handleDeepLink(from, "inhouse");
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void inHouseDeepLinksOpenTheirScreens() {
        assertEquals(DNDActivity.class.getName(), route("settings").getComponent().getClassName());
        assertEquals(EnableAppsActivity.class.getName(), route("DEEPLINK_ENABLE_CHAT_NOTIFICATION").getComponent().getClassName());
    }

    @Test
    public void deletedMediaOpensTheMessengerHomeWithItsChats() throws Exception {
        // Dropping the singleton makes getInstance build a new repository on this test's
        // application.
        Repository.instance = null;
        Repository repository = Repository.getInstance(RuntimeEnvironment.getApplication());
        Conversation message = new Conversation();
        message.message = "hello";
        message.timestamp = 1000L;
        // One chat holding one message, filed under the package that the route is expected to pass
        // on as an extra.
        repository.insertChat(new Chat("+15550001", "hello", 1L, new ArrayList<>(Collections.singletonList(message)), new byte[0], "com.whatsapp"));

        Intent intent = route("whats_delete_media");
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.whatsapp", intent.getStringExtra("mPackageName"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The home pager holds two pages.
        assertEquals(2, home.binding.viewPager.getAdapter().getItemCount());

        ChatFragment chats = (ChatFragment) home.pagerAdapter.getFragment(0);
        // The loop alternates looper idles with 20 ms sleeps for at most 200 rounds, about four
        // seconds, until the first page's adapter exists and has items.
        for (int i = 0; i < 200 && (chats.adapter == null || chats.adapter.items.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(!chats.adapter.items.isEmpty());
        // The only seeded chat must be the first item.
        assertEquals("+15550001", ((Chat) chats.adapter.items.get(0)).id);
    }
}
