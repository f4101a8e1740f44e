/*
 * Drives the completion screen under Robolectric through both of its exits. The rate button raises
 * a dialog whose positive button starts a view intent for this package's store listing and
 * finishes the screen. The continue button, tried on a fresh instance, finishes the screen
 * directly.
 */
package com.app.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.app.batterysaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotiClearCompleteTest {

    @Test
    public void rateOpensTheRatingPromptWhoseRateLeadsToTheStoreAndContinueCloses() {
        NotiClearComplete done = Robolectric.buildActivity(NotiClearComplete.class).setup().get();
        done.findViewById(R.id.mRateNoliBoost).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the dialog click posted before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the end of the URI is checked, so the link must close with an id parameter equal to
        // this package name.
        assertTrue(store.getData().toString().endsWith("id=" + done.getPackageName()));
        assertTrue(done.isFinishing());

        // A second instance is built because the first is already finishing and cannot be reused
        // for the other exit.
        NotiClearComplete again = Robolectric.buildActivity(NotiClearComplete.class).setup().get();
        again.findViewById(R.id.mContinue).performClick();
        assertTrue(again.isFinishing());
    }
}
