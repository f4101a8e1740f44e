/*
 * Checks the two ways out of the four-slide tutorial. Done stores the grant-tutorial flag as the
 * string "true" in "prefs_NotiBlocker", returns RESULT_OK and finishes. Skip, when the intent
 * carries "_finish_on_skip", finishes with RESULT_CANCELED and stores nothing. `open` resumes the
 * activity and drains the main looper so the pager's first slide is attached before any check.
 */
package com.app.batterysaver.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.app.batterysaver.tutorial.fragment.Card1;
import com.github.appintro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    private TutorialActivity open(Intent intent) {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only the exact string "true" counts as stored; a missing value (null) or any other text
     * gives false.
     */
    private boolean flagStored(Activity activity) {
        return "true".equals(activity.getSharedPreferences("prefs_NotiBlocker", 0)
                .getString("PREF_GRANT_TUTORIAL_DEFAULT_VALUE", null));
    }

    @Test
    public void fourSlides_doneStoresFlagAndReturnsOk() {
        TutorialActivity activity = open(new Intent());
        // The pager and buttons use ids from the appintro library's resources, so its R is
        // imported in place of the app's.
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        // The first attached fragment is the first slide.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof Card1);

        activity.findViewById(R.id.done).performClick();

        assertTrue(flagStored(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipWithFinishOnSkip_closesWithoutFlag() {
        TutorialActivity activity = open(new Intent().putExtra("_finish_on_skip", true));

        activity.findViewById(R.id.skip).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(flagStored(activity));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
