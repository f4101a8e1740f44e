/*
 * Checks the drawer menu's rows under Robolectric. tap builds a fresh main screen, opens the menu
 * through the intent its menu button starts, clicks one row and returns whatever the menu started
 * next. Because of this, every row is tested from a new pair of activities, and no earlier click
 * leaves state behind. opens compares the class of the started screen. Share and feedback are
 * checked by intent action because they do not name a screen of the app.
 */
package com.app.batterysaver.battery_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.batterysaver.R;
import com.app.batterysaver.activity.DNDActivity;
import com.app.batterysaver.status.fragments.SavedImageStory;
import com.app.batterysaver.tutorial.TutorialActivity;
import com.application.appsrc.Activity.LanguageActivity;

import engine.app.inapp.BillingListActivitytheme2;
import engine.app.ui.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuActivityTest {

    /** Opens the menu from the main screen's menu button and taps one item. */
    private static Intent tap(int item) {
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class).setup().get();
        main.findViewById(R.id.main_menu).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DrawerMenuActivity.class.getName(), opened.getComponent().getClassName());
        DrawerMenuActivity menu = Robolectric.buildActivity(DrawerMenuActivity.class, opened).setup().get();
        menu.findViewById(item).performClick();
        // Idling runs any work the row click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static void opens(int item, Class<? extends Activity> target) {
        assertEquals(target.getName(), tap(item).getComponent().getClassName());
    }

    @Test
    public void eachItemOpensItsScreen() {
        opens(R.id.ll_premium, BillingListActivitytheme2.class);
        opens(R.id.ll_tutorial, TutorialActivity.class);
        opens(R.id.ll_mydownload, SavedImageStory.class);
        opens(R.id.ll_setting, DNDActivity.class);
        opens(R.id.ll_language, LanguageActivity.class);
        opens(R.id.ll_about, AboutUsActivity.class);
        assertEquals(Intent.ACTION_CHOOSER, tap(R.id.ll_share_app).getAction());
        Intent feedback = tap(R.id.ll_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // The feedback subject must end with a space followed by the version, which the test
        // expects to be 1.0.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" 1.0"));
    }

    @Test
    public void rateShowsThePromptAndOptionalRowsFollowRemoteConfig() {
        DrawerMenuActivity menu = Robolectric.buildActivity(DrawerMenuActivity.class).setup().get();
        menu.findViewById(R.id.ll_rate_us).performClick();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        // With default remote config, the more-apps row is already hidden right after creation.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_moreapps).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The consent row is checked only after idling, so that work posted during setup has
        // already run.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_giveconsent).getVisibility());
    }
}
