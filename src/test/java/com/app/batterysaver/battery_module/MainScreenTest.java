/*
 * Tests the main screen as a returning user reaches it from the launcher. startAsReturningUser
 * writes the first-run, onboarding and condition flags, starts the splash, then follows each
 * started intent by building the class it names until a main screen appears. tab selects a tab and
 * finds its fragment by tag; other tests reuse it, so it is public and static. shown reads the
 * visibility of one view inside a fragment.
 */
package com.app.batterysaver.battery_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.app.batterysaver.R;
import com.app.batterysaver.activity.SplashActivityV3;
import com.app.batterysaver.noticleaner.JunkNotificationsActivity;
import com.app.batterysaver.status.fragments.StoryImageFragment;
import com.calldorado.Calldorado;
import com.dorvitra.whatsdelete.fragments.WhatsDeleteFragment;
import com.google.android.material.tabs.TabLayout;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.MainFragment;

import engine.app.creditsystem.RateUsActivity;
import engine.app.fcm.GCMPreferences;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Starts the launcher intent as a user who got started and onboarded before. */
    private New_MainAcitivity startAsReturningUser(Intent extras) throws Exception {
        new GCMPreferences(app).editor.putString("getFirsttimeString1", "false").putBoolean("isSkipPermission", true)
                .putBoolean("key_language_page_shown", true).putInt("Key_tutorial_page_display", 1).commit();
        Map<Calldorado.Condition, Boolean> accepted = new HashMap<>();
        accepted.put(Calldorado.Condition.EULA, true);
        accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.acceptConditions(app, accepted);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivityV3.class.getName()).putExtras(extras);
        Activity screen = Robolectric.buildActivity(SplashActivityV3.class, launcher).setup().get();
        // Each hop gets fifteen seconds of looper time before its started intent is read; the loop
        // only ends once some hop yields the main screen.
        while (!(screen instanceof New_MainAcitivity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The class is loaded by name with the test's class loader, so the loop follows
            // whatever activity each hop names instead of a fixed list.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName(), true, getClass().getClassLoader())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // A final idle lets the main screen finish work posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return (New_MainAcitivity) screen;
    }

    /** Selects a tab of the main screen and returns the fragment its pager shows. */
    public static Fragment tab(New_MainAcitivity main, int position) {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag f plus the position is the one FragmentStateAdapter gives a fragment whose item
        // id equals its position.
        return main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static int shown(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id).getVisibility();
    }

    @Test
    public void theMainScreenShowsFourTabsEachWithItsOwnContent() throws Exception {
        New_MainAcitivity main = startAsReturningUser(new Intent());
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        // Position 2 is the cleaner tab, which the deep link tests and the cleaner tests also rely
        // on.
        assertEquals("Cleaner", tabs.getTabAt(2).getText().toString());

        Fragment status = tab(main, 0);
        assertEquals(StoryImageFragment.class, status.getClass());
        assertEquals(View.VISIBLE, shown(status, R.id.permission_layout));   // no status folder access yet
        Fragment chats = tab(main, 1);
        assertEquals(WhatsDeleteFragment.class, chats.getClass());
        assertEquals(View.VISIBLE, ((WhatsDeleteFragment) chats).getBinding().emptyLayout.getVisibility());   // no listener access yet
        Fragment cleaner = tab(main, 2);
        assertEquals(JunkNotificationsActivity.class, cleaner.getClass());
        // Without listener access, the cleaner shows its permission prompt.
        assertEquals(View.VISIBLE, shown(cleaner, R.id.layNotificationPermission));
        Fragment recovery = tab(main, 3);
        assertEquals(MainFragment.class, recovery.getClass());
        // In the same fresh state, the recovery tab shows its photos card.
        assertEquals(View.VISIBLE, shown(recovery, R.id.cardPhotos));
    }

    @Test
    public void deepLinksReachTheirScreenOrTab() throws Exception {
        New_MainAcitivity rate = startAsReturningUser(new Intent().putExtra("click_type", "deeplink").putExtra("click_value", "gcm_rateapp"));
        // The rate deep link starts the rate screen on top while the pager stays on the first tab.
        assertEquals(RateUsActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, rate.viewPager.getCurrentItem());

        // Built directly with FROM_PERMISSION, the flag the cleaner's permission flow adds when it
        // returns, the main screen opens on the cleaner tab.
        New_MainAcitivity cleaner = Robolectric.buildActivity(New_MainAcitivity.class,
                new Intent(app, New_MainAcitivity.class).putExtra("FROM_PERMISSION", true)).setup().get();
        assertEquals(2, cleaner.viewPager.getCurrentItem());
    }
}
