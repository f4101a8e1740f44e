/*
 * Tests the screen shown after a status file is saved, opening it with the file path in the
 * "_file_path" extra. One test checks that each ad holder gets one child and what each button
 * does, from a dialog to finishing the screen. The other checks that a video path shows a
 * placeholder image while a null path leaves the preview empty.
 */
package com.app.batterysaver.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.batterysaver.R;
import com.app.batterysaver.status.prompt.DownloadSuccessfully;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadSuccessfullyTest {

    private static DownloadSuccessfully open(String path) {
        Intent intent = new Intent().putExtra("_file_path", path);
        return Robolectric.buildActivity(DownloadSuccessfully.class, intent).setup().get();
    }

    @Test
    public void savedScreenShowsItsAdSlotsAndEachButtonDoesItsAction() {
        // Opened with no file path, which the second test shows leaves the preview without a
        // drawable.
        DownloadSuccessfully done = open(null);
        assertEquals(1, ((ViewGroup) done.findViewById(R.id.promptBanner)).getChildCount());
        assertEquals(1, ((ViewGroup) done.findViewById(R.id.downloadBannerAdsHolder)).getChildCount());

        // Yes shows a dialog rather than finishing; dismissing it leaves the screen open.
        done.findViewById(R.id.downloadTxtYes).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();
        assertFalse(done.isFinishing());

        // No starts an ACTION_SENDTO intent.
        done.findViewById(R.id.downloadTxtNo).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(done).getNextStartedActivity().getAction());

        // This button opens a screen tagged with this page's id in the "Billing_PageId" extra.
        done.findViewById(R.id.downloadBtnABCD).performClick();
        assertEquals("DownloadSuccessfully",
                shadowOf(done).getNextStartedActivity().getStringExtra("Billing_PageId"));

        // Cancel is the only button here that finishes the screen.
        done.findViewById(R.id.downloadBtnCancel).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void aVideoPreviewShowsThePlaceholderWhileNoPathLeavesItEmpty() {
        ImageView video = open("/sdcard/Statuses/clip.mp4").findViewById(R.id.downloadImgStatus);
        assertNotNull(video.getDrawable());
        assertNull(((ImageView) open(null).findViewById(R.id.downloadImgStatus)).getDrawable());
    }
}
