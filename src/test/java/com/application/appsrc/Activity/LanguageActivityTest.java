/*
 * Covers the language picker opened from onboarding, where the intent carries "come_from" true,
 * and opened from elsewhere. The first test picks row 3 and presses done, then checks the result,
 * the stored position and "lang_pref", and that a reopened screen preselects and marks that row.
 * The second test checks the back button: from onboarding it only finishes the screen, while from
 * elsewhere it returns RESULT_OK and sets "key_language_page_shown". `open` returns the controller
 * after `setup`, so the list is already laid out and its rows can be clicked.
 */
package com.application.appsrc.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.appsrc.R;
import com.application.appsrc.model.LanguageModel;

import engine.app.fcm.GCMPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private static ActivityController<LanguageActivity> open(boolean fromOnboarding) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LanguageActivity.class);
        if (fromOnboarding) {
            intent.putExtra("come_from", true);
        }
        return Robolectric.buildActivity(LanguageActivity.class, intent).setup();
    }

    @Test
    public void theChosenLanguageIsStoredAndPreselectedNextTime() {
        LanguageActivity screen = open(true).get();
        RecyclerView list = screen.findViewById(R.id.lst_language);
        // Twelve languages are listed, and with nothing stored the first is selected.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(((LanguageModel) screen.languages.get(0)).languageSelected);

        // Row 3 is the fourth language; its view holder exists because `setup` has laid out the
        // list.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        screen.findViewById(R.id.btn_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        GCMPreferences prefs = new GCMPreferences(screen);
        // The default of 0 differs from 3, so reading 3 shows the position was written.
        assertEquals(3, prefs.preferences.getInt("key_selected_language_position", 0));
        assertTrue(prefs.preferences.getBoolean("lang_pref", false));

        LanguageActivity again = open(false).get();
        assertTrue(((LanguageModel) again.languages.get(3)).languageSelected);
        RecyclerView againList = again.findViewById(R.id.lst_language);
        assertEquals(View.VISIBLE, againList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_selected).getVisibility());
    }

    @Test
    public void backLeavesOnboardingWithoutFlagsButCompletesOtherwise() {
        LanguageActivity onboarding = open(true).get();
        onboarding.onBackPressed();
        assertTrue(onboarding.isFinishing());
        // Leaving onboarding by back does not mark the page as shown.
        assertEquals(false, new GCMPreferences(onboarding).preferences.getBoolean("key_language_page_shown", false));

        LanguageActivity fromDrawer = open(false).get();
        fromDrawer.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(fromDrawer).getResultCode());
        assertTrue(new GCMPreferences(fromDrawer).preferences.getBoolean("key_language_page_shown", false));
    }
}
