/*
 * Robolectric test for the replay prompt that VideoActivity opens when playback ends. The player
 * is built with a real empty file and a shadow media duration. The end of the video is simulated,
 * and the prompt is built from the intent that the player started for result. Each answer is then
 * fed back with onActivityResult by hand, because the shadow does not deliver it.
 */
package com.dorvitra.whatsdelete.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.dorvitra.whatsdelete.activities.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShowAdsVideoReplayDialogTest {

    private static VideoActivity player() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        assertTrue(video.exists() || video.createNewFile());
        // Gives every source a 1000 ms duration with no preparation delay, so the empty file can
        // be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video", video.getAbsolutePath()).putExtra("timedate", "0")
                .putExtra("calling_activity", "galleryAdapter");
        return Robolectric.buildActivity(VideoActivity.class, open).setup().get();
    }

    /** The video ends: the end prompt opens; its answer comes back as request 13. */
    private static ShowAdsVideoReplayDialog endPrompt(VideoActivity player) {
        // Calls the completion callback directly with a new MediaPlayer to stand for the end of
        // playback.
        player.videoLayout.onCompletion(new MediaPlayer());
        ShadowActivity.IntentForResult prompt = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(13, prompt.requestCode);
        // The dialog is built from the exact intent the player started, so it gets the same
        // extras.
        return Robolectric.buildActivity(ShowAdsVideoReplayDialog.class, prompt.intent).setup().get();
    }

    @Test
    public void watchAgainKeepsThePlayerAndBackToListClosesIt() throws Exception {
        VideoActivity player = player();
        ShowAdsVideoReplayDialog prompt = endPrompt(player);
        prompt.binding.confirmLayout.performClick();
        // The confirm button answers RESULT_OK and finishes the dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        assertTrue(prompt.isFinishing());
        // RESULT_OK with request 13 keeps the player open.
        player.onActivityResult(13, Activity.RESULT_OK, null);
        assertFalse(player.isFinishing());

        // A second end of playback opens a new prompt, so the prompt can be answered more than
        // once.
        ShowAdsVideoReplayDialog second = endPrompt(player);
        second.binding.cancelLayout.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
        // RESULT_CANCELED with request 13 makes the player finish.
        player.onActivityResult(13, Activity.RESULT_CANCELED, null);
        assertTrue(player.isFinishing());
    }
}
