/*
 * Adds WAFragment to a running HomeActivity that was opened with a package and a user name. It
 * checks that the fragment starts ConversationActivity for that user under its own request code,
 * and that its pager has two pages whose tabs show Chat and an empty title.
 */
package com.dorvitra.whatsdelete.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorvitra.whatsdelete.activities.ConversationActivity;
import com.dorvitra.whatsdelete.activities.HomeActivity;
import com.dorvitra.whatsdelete.repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WAFragmentTest {

    /** Hosted where Interceptor and its chat page reach: the messenger home. */
    @Test
    public void opensTheNotifiedConversationAndNamesTheOtherTab() {
        Application app = RuntimeEnvironment.getApplication();
        // The static repository is cleared so getInstance builds a new one for this application.
        Repository.instance = null;
        Intent open = new Intent(app, HomeActivity.class).putExtra("mPackageName", "com.whatsapp").putExtra("_user_name_", "Ann");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // Drains what the home started for result on its own, so the next entry read comes from
        // the fragment.
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // the home's own interception
        }
        WAFragment fragment = new WAFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult conversation = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ConversationActivity.class.getName(), conversation.intent.getComponent().getClassName());
        assertEquals(fragment.requestCode, conversation.requestCode);
        // The name arrives as _user_name_ in the home's intent and leaves as _user_name in the
        // conversation intent.
        assertEquals("Ann", conversation.intent.getStringExtra("_user_name"));
        // binding is static on WAFragment, so it is read through the class after the fragment is
        // added.
        assertEquals(2, WAFragment.binding.viewPager.getAdapter().getItemCount());

        // The pager moves to page 1 without smooth scrolling, and the idle lets the tab titles
        // settle before they are read.
        WAFragment.binding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chat", WAFragment.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("", WAFragment.binding.tabLayout.getTabAt(1).getText().toString());
    }
}
