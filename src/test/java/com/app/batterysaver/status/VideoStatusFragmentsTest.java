/*
 * Exercises the saved-video fragment and the video-status fragment, each hosted in the main
 * activity, over real files in the app's media and status folders. Each test creates empty files
 * with chosen modification times, attaches a fragment with `host`, then waits for the background
 * scan to set an adapter before checking rows, empty views, stored preferences and started
 * intents. The status folder path stays fixed between tests, so `emptyStatusFolder` runs both
 * before and after each test to keep one test's files from changing another's counts. `row` lays
 * the list out at a fixed size so there are view holders to click.
 */
package com.app.batterysaver.status;

import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.battery_module.New_MainAcitivity;
import com.app.batterysaver.status.fragments.StoryVideoFragment;
import com.app.batterysaver.status.fragments.VideoFragment;
import com.dorvitra.whatsdelete.activities.VideoActivity;
import com.dorvitra.whatsdelete.utils.AppUtils;
import com.dorvitra.whatsdelete.utils.Constants;
import com.dorvitra.whatsdelete.utils.MediaPreferences;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoStatusFragmentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The app's manifest provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        emptyStatusFolder();
    }

    /** The status folder's path is fixed when AppUtils loads, so it outlives a test. */
    @After
    public void emptyStatusFolder() {
        // `listFiles` gives null when the folder does not exist yet, which is treated as nothing
        // to delete; `assertTrue` fails the test if any entry, such as a non-empty subfolder,
        // cannot be removed.
        File[] left = new File(AppUtils.getStatusesDir()).listFiles();
        for (File file : left == null ? new File[0] : left) {
            assertTrue(file.delete());
        }
    }

    /**
     * Creates the parent folders if they are missing, writes a zero-byte file and stamps it with
     * the given time, so the fragments can group files by day; the test fails if the time cannot
     * be set.
     */
    private static File file(File dir, String name, long modified) throws IOException {
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        new FileOutputStream(file).close();
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /**
     * `setup` takes the activity to resumed, and `commitNow` adds the fragment over
     * `android.R.id.content` at once, so its view exists when this returns; the controller is
     * returned so tests can pause or resume the activity and read the intents it started.
     */
    private static ActivityController<New_MainAcitivity> host(Fragment fragment) {
        ActivityController<New_MainAcitivity> controller = Robolectric.buildActivity(New_MainAcitivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return controller;
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only after it is measured and laid out; 480 by 1600
        // pixels leaves room for the first rows, and a position that is not laid out gives null
        // and fails on `itemView`.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void savedVideosAreListedByDayAndOpenThePlayer() throws IOException {
        Constants.initPaths(app);
        long now = System.currentTimeMillis();
        File today = file(new File(Constants.mediaPath), "today.mp4", now);
        // 3 × 24 × 3600 × 1000 = 259,200,000 ms, so this video falls into a different day section
        // from today's.
        file(new File(Constants.mediaPath), "old.mp4", now - 3L * 24 * 3600 * 1000);
        // The image is not a video, so only two videos are listed.
        file(new File(Constants.mediaPath), "photo.jpg", now);
        VideoFragment fragment = new VideoFragment();
        ActivityController<New_MainAcitivity> controller = host(fragment);
        // Two day sections of one video each: header, video, header, video.
        waitFor(() -> fragment.recyclerView.getAdapter() != null && fragment.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // Position 1 is the first video under the first header, and the extra checked next shows
        // that it is today's file.
        row(fragment.recyclerView, 1).performClick();
        Intent player = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(today.getAbsolutePath(), player.getStringExtra("video"));
        assertEquals("galleryAdapter", player.getStringExtra("calling_activity"));

        // A "custom-event-name" broadcast asking for the player opens it on the next resume.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("custom-event-name").putExtra("message", true));
        // The pause-resume cycle runs the resume handling in which the stored request opens the
        // player.
        controller.pause().resume();
        Intent again = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("videofragment", again.getStringExtra("calling_activity"));
        // The request is cleared once it has been used, so a later resume does not open the player
        // again.
        assertFalse(fragment.openVideoOnResume);
    }

    /** The scan's result reaches the main thread only after the fragment has gone; it is dropped. */
    @Test
    public void leavingBeforeTheScanEndsDropsItsResult() throws IOException {
        Constants.initPaths(app);
        file(new File(Constants.mediaPath), "today.mp4", System.currentTimeMillis());
        // Runs AsyncTask background work on the calling thread, so the scan completes inside
        // `host`, while its result stays queued on the paused main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        VideoFragment fragment = new VideoFragment();
        ActivityController<New_MainAcitivity> controller = host(fragment);
        // The fragment is removed before the looper is drained, so the queued result arrives after
        // the fragment has gone.
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, fragment.recyclerView.getAdapter());
    }

    @Test
    public void videoStatusesAreListedAndTheirCountIsRemembered() throws IOException {
        File statuses = new File(AppUtils.getStatusesDir());
        file(statuses, "a.mp4", System.currentTimeMillis());
        file(statuses, "b.jpg", System.currentTimeMillis());
        StoryVideoFragment fragment = new StoryVideoFragment();
        host(fragment);
        waitFor(() -> fragment.recyclerView.getAdapter() != null);
        // Only a.mp4 is counted; b.jpg does not appear in the video list.
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        MediaPreferences prefs = new MediaPreferences(app);
        // The listing stores its count, 1, under "newstatus"; "gallerybool" is false after the
        // first showing and, as checked below, true after a second fragment lists the folder.
        assertEquals(1, prefs.preferences.getInt("newstatus", 0));
        assertFalse(prefs.preferences.getBoolean("gallerybool", true));

        StoryVideoFragment second = new StoryVideoFragment();
        host(second);
        waitFor(() -> second.recyclerView.getAdapter() != null);
        assertTrue(prefs.preferences.getBoolean("gallerybool", false));
    }

    @Test
    public void noVideosShowTheEmptyTexts() {
        Constants.initPaths(app);
        VideoFragment saved = new VideoFragment();
        host(saved);
        waitFor(() -> saved.recyclerView.getAdapter() != null);
        assertEquals(View.VISIBLE, saved.emptyView.getVisibility());
        StoryVideoFragment statuses = new StoryVideoFragment();
        host(statuses);
        // Drains pending main-thread work before polling, so the empty-folder result can post.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> statuses.emptyText.getVisibility() == View.VISIBLE);
    }
}
