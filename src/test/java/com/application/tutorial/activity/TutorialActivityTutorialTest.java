/*
 * Walks the four-page tutorial chain. Each next button starts the following page with
 * FLAG_ACTIVITY_FORWARD_RESULT and finishes the current one, so the result set by the last page
 * goes to whoever started the first. The loop builds each page from the intent that was started,
 * keeping its flags. The last page starts nothing and returns RESULT_OK, and the display counter
 * stored by the first page is still 1 at the end.
 */
package com.application.tutorial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.application.appsrc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTutorialTest {
    @Test
    public void pagesLeadOnAndLastReturnsOk() {
        Activity page = Robolectric.buildActivity(TutorialActivityTutorial.class).setup().get();
        // The first page records one display in "gcm_prefs" when it opens.
        assertEquals(1, page.getSharedPreferences("gcm_prefs", 0).getInt("Key_tutorial_page_display", 0));
        Class<?>[] next = {TutorialActivityTutorial2.class, TutorialActivityTutorial3.class, TutorialActivityTutorial4.class};
        for (Class<?> expected : next) {
            page.findViewById(R.id.btn_tutorial_next).performClick();
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(expected.getName(), started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
            assertTrue(page.isFinishing());
            // The next page is built from the started intent, so it receives the same extras and
            // flags.
            page = Robolectric.buildActivity(expected.asSubclass(Activity.class), started).setup().get();
        }

        page.findViewById(R.id.btn_tutorial_next).performClick();

        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        assertEquals(1, page.getSharedPreferences("gcm_prefs", 0).getInt("Key_tutorial_page_display", 0));
    }
}
