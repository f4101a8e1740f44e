/*
 * Exercises the media tab and the screens it opens, using small files written into
 * Constants.deletedPath. setUp makes RxJava's io scheduler run work on the calling thread,
 * registers Picasso's provider, sets the paths and creates the folder. tearDown resets RxJava,
 * passes false to TestScreens.checkFileUrisLeavingTheApp and clears MediaFragment's static
 * pendingFilterRefresh, so no test's state reaches the next. The tests cover filtering and opening
 * the viewers, sharing a long-pressed file as a content Uri, the image preview's download, post
 * and delete prompts, the video player's save and delete results, and the blocker prompt's
 * answers.
 */
package com.dorvitra.whatsdelete.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;


import com.app.batterysaver.TestScreens;
import com.dorvitra.whatsdelete.activities.AttachmentDownload;
import com.dorvitra.whatsdelete.activities.BaseActivity;
import com.dorvitra.whatsdelete.activities.ChatMessageDeleteActivity;
import com.dorvitra.whatsdelete.activities.HomeActivity;
import com.dorvitra.whatsdelete.activities.ImagePreview;
import com.dorvitra.whatsdelete.activities.NotificationBlockerPrompt;
import com.dorvitra.whatsdelete.activities.PostWA_Status;
import com.dorvitra.whatsdelete.activities.VideoActivity;
import com.dorvitra.whatsdelete.utils.Constants;
import com.squareup.picasso.PicassoProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaFragmentTest {

    /** Hosts the tab as HomeActivity does (HomeActivity is not in the build yet). */
    public static class Host extends BaseActivity {
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // A fragment is added into a container by its id, so the frame gets a generated one.
            // commitNow makes the fragment findable by the tag media as soon as onCreate returns.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new MediaFragment(), "media").commitNow();
        }
    }

    @Before
    public void setUp() throws Exception {
        TestScreens.forgetFileProviderRoots();
        // Swapping the io scheduler for trampoline runs anything subscribed on Schedulers.io
        // synchronously. Loading then completes inside the main-looper idles, with no background
        // thread to wait for.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.setupContentProvider(PicassoProvider.class);
        Constants.initPaths(RuntimeEnvironment.getApplication());
        // The folder may not exist on a fresh run, and every test writes its files into it.
        new File(Constants.deletedPath).mkdirs();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        TestScreens.checkFileUrisLeavingTheApp(false);
        MediaFragment.pendingFilterRefresh = false;
    }

    /**
     * Each file's content is its own name. That keeps lengths non-zero and lets a copy be checked
     * by reading it back as the name.
     */
    private static File deleted(String name) throws Exception {
        File f = new File(Constants.deletedPath, name);
        Files.write(f.toPath(), name.getBytes());
        return f;
    }

    /**
     * Runs pending main-thread work, then lays the list out at 1080 by 1920 so its positions have
     * view holders for tapFirst and the long press.
     */
    private static void idle(MediaFragment tab) {
        shadowOf(Looper.getMainLooper()).idle();
        tab.binding.mediaRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.binding.mediaRecyclerView.layout(0, 0, 1080, 1920);
    }

    /**
     * Clicks the image view of row 0 and returns the activity that the click started from the
     * tab's host, or null if none started.
     */
    private static Intent tapFirst(MediaFragment tab) {
        tab.binding.mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.dorvitra.whatsdelete.R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    @Test
    public void mediaTabListsTheDeletedFolderByFilterAndOpensTheViewers() throws Exception {
        File image = deleted("IMG-1.jpg");
        File video = deleted("VID-1.mp4");
        deleted("PTT-1.mp3");
        deleted("DOC-1.pdf");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MediaFragment tab = (MediaFragment) host.getSupportFragmentManager().findFragmentByTag("media");
        idle(tab);
        // Four files of four kinds were written, so the unfiltered list holds all four.
        assertEquals(4, tab.adapter.getItemCount());

        // each filter keeps its own type: image 0, video 1, voice 3, document 2
        int[][] filters = {{tab.binding.btnFilterImages.getId(), 0}, {tab.binding.btnFilterVideos.getId(), 1},
                {tab.binding.btnFilterVoices.getId(), 3}};
        // Each of the three filters leaves exactly one of the four files, and that item's size
        // field must equal the code paired with its button. The loop ends on voices, which is why
        // filter_voices is the stored filter name.
        for (int[] filter : filters) {
            host.findViewById(filter[0]).performClick();
            idle(tab);
            assertEquals(1, tab.adapter.getItemCount());
            assertEquals(filter[1], tab.adapter.items.get(0).size);
        }
        assertEquals("filter_voices", tab.preferences.getFilterName());

        tab.binding.btnFilterImages.performClick();
        idle(tab);
        // Under the images filter only IMG-1.jpg is left at position 0, so the tap opens
        // ImagePreview with its absolute path in fileuri.
        Intent toPreview = tapFirst(tab);
        assertEquals(ImagePreview.class.getName(), toPreview.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), toPreview.getStringExtra("fileuri"));

        tab.binding.btnFilterVideos.performClick();
        idle(tab);
        Intent toVideo = tapFirst(tab);
        assertEquals(VideoActivity.class.getName(), toVideo.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), toVideo.getStringExtra("video"));
        // timedate carries the file's lastModified as a decimal string.
        assertEquals(Long.toString(video.lastModified()), toVideo.getStringExtra("timedate"));

        // an empty folder shows the empty panel
        for (File f : new File(Constants.deletedPath).listFiles()) f.delete();
        // After every file is deleted, this click makes the tab read the folder again. The list is
        // empty and rlPermissionContainer is shown.
        tab.binding.txtSdCardYourfiles.performClick();
        idle(tab);
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.binding.rlPermissionContainer.getVisibility());
    }

    /** Saved media in the messenger home: a long press selects a file; Share hands it on as a content Uri that the provider serves. */
    @Test
    public void savedTabSharesTheLongPressedFileThroughTheFileProvider() throws Exception {
        // Switched on here, and back off in tearDown, so that only this test's started intents go
        // through that TestScreens check.
        TestScreens.checkFileUrisLeavingTheApp(true);
        deleted("report.pdf");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("isNotification", "true");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // Page 1 of the home's pager is cast to the MediaFragment that lists report.pdf.
        MediaFragment tab = (MediaFragment) home.pagerAdapter.getFragment(1);
        idle(tab);
        // Drains every activity the home started on launch, so the next started activity read
        // below is the one Share starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home starts on its own
        }
        View item = tab.binding.mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Only ACTION_DOWN is sent, and the looper is then advanced one second with no ACTION_UP.
        // The press therefore stays down long enough to count as long, and actionMode is set with
        // the file selected.
        tab.binding.mediaRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, item.getLeft() + 5, item.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.actionMode.getMenu().performIdentifierAction(com.dorvitra.whatsdelete.R.id.recorder_all_action_share, 0);

        // The started intent wraps the real share intent in EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share must grant read access and carry exactly one item in its ClipData, with a
        // content scheme instead of a file path.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(1, share.getClipData().getItemCount());
        Uri file = share.getClipData().getItemAt(0).getUri();
        assertEquals("content", file.getScheme());
        // Querying that Uri through the resolver shows a provider serves it, with the file's own
        // name as DISPLAY_NAME.
        try (Cursor served = home.getContentResolver().query(file, null, null, null, null)) {
            served.moveToFirst();
            assertEquals("report.pdf", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void imagePreviewDownloadsPostsAndDeletesThroughItsPrompts() throws Exception {
        File image = deleted("IMG-2.jpg");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImagePreview.class)
                .putExtra("fileuri", image.getAbsolutePath()).putExtra("boolean_videogallery", false);
        ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, open).setup().get();
        ShadowActivity shadow = shadowOf(preview);

        // The footer button opens AttachmentDownload. Its copy button writes the file under
        // baseDirPath plus Media/ and finishes, and the copy's content is the name that deleted()
        // wrote.
        preview.binding.footerButton.performClick();
        Intent toDownload = shadow.getNextStartedActivity();
        assertEquals(AttachmentDownload.class.getName(), toDownload.getComponent().getClassName());
        AttachmentDownload download = Robolectric.buildActivity(AttachmentDownload.class, toDownload).setup().get();
        download.binding.copy.performClick();
        assertTrue(download.isFinishing());
        assertEquals("IMG-2.jpg", new String(Files.readAllBytes(new File(Constants.baseDirPath + "Media/", "IMG-2.jpg").toPath())));

        // The footer icon hands the same path to PostWA_Status, whose post layout sends
        // ACTION_SEND aimed at the com.whatsapp package.
        preview.binding.footerIcon.performClick();
        Intent toPost = shadow.getNextStartedActivity();
        assertEquals(image.getAbsolutePath(), toPost.getStringExtra("_key_filepath"));
        PostWA_Status post = Robolectric.buildActivity(PostWA_Status.class, toPost).setup().get();
        post.binding.postLayout.performClick();
        Intent toWhatsApp = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toWhatsApp.getAction());
        assertEquals("com.whatsapp", toWhatsApp.getPackage());

        // delete is offered in the gallery layout; the file goes only once the prompt says OK
        open.putExtra("boolean_videogallery", true);
        // With boolean_videogallery true, the preview shows videoGalleryLayout, and the option
        // icon starts the delete prompt for result under code 600.
        preview = Robolectric.buildActivity(ImagePreview.class, open).setup().get();
        assertEquals(View.VISIBLE, preview.binding.videoGalleryLayout.getVisibility());
        preview.binding.optionIcon.performClick();
        ShadowActivity.IntentForResult toDelete = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(600, toDelete.requestCode);
        ChatMessageDeleteActivity prompt = Robolectric.buildActivity(ChatMessageDeleteActivity.class, toDelete.intent).setup().get();
        assertEquals("Do you want to delete this image ?", prompt.binding.message.getText().toString());
        prompt.binding.delete.performClick();
        // The prompt only answers OK, so the image still exists until that result reaches the
        // preview.
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        assertTrue(image.exists());
        // Receiving RESULT_OK for code 600 deletes the file, finishes the preview and sets
        // pendingFilterRefresh, which tearDown clears.
        shadowOf(preview).receiveResult(toDelete.intent, Activity.RESULT_OK, null);
        assertFalse(image.exists());
        assertTrue(preview.isFinishing());
        assertTrue(MediaFragment.pendingFilterRefresh);
    }

    @Test
    public void videoSavesAfterTheDownloadPromptAndDeletesAfterTheDeletePrompt() throws Exception {
        File video = deleted("VID-2.mp4");
        // Each source gets MediaInfo with a 1000 ms duration and no preparation delay, so the
        // player can prepare any path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video", video.getAbsolutePath()).putExtra("timedate", "0")
                .putExtra("calling_activity", "MediaAdapter");
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        // When opened with calling_activity MediaAdapter, the player offers save and hides delete.
        assertEquals(View.GONE, player.deleteLayout.getVisibility());

        player.saveLayout.performClick();
        // Save opens AttachmentDownload for a result under 801. The download answers OK, but the
        // file is only copied into mediaPath after the player receives that result.
        ShadowActivity.IntentForResult toDownload = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(801, toDownload.requestCode);
        AttachmentDownload download = Robolectric.buildActivity(AttachmentDownload.class, toDownload.intent).setup().get();
        download.binding.copy.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        File saved = new File(Constants.mediaPath, "VID-2.mp4");
        assertFalse(saved.exists());
        shadowOf(player).receiveResult(toDownload.intent, Activity.RESULT_OK, null);
        // Half a second of looper time lets the copy finish. The saved file then has the source's
        // length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(video.length(), saved.length());

        // the saved copy, opened from the saved list and saved again, stays as it is
        Intent again = new Intent(open).putExtra("video", saved.getAbsolutePath());
        // Saving from the saved copy targets the same path in mediaPath. The repeated length check
        // shows it is neither emptied nor grown.
        VideoActivity savedPlayer = Robolectric.buildActivity(VideoActivity.class, again).setup().get();
        savedPlayer.saveLayout.performClick();
        shadowOf(savedPlayer).receiveResult(shadowOf(savedPlayer).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(video.length(), saved.length());

        // a story caller gets delete instead of save
        open.putExtra("calling_activity", "storyGalleryadapter");
        // With calling_activity storyGalleryadapter, save is hidden. Delete starts a prompt tagged
        // with file_type videoActivity, and an OK result removes the source file and finishes the
        // player.
        player = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        assertEquals(View.GONE, player.saveLayout.getVisibility());
        player.deleteLayout.performClick();
        ShadowActivity.IntentForResult toDelete = shadowOf(player).getNextStartedActivityForResult();
        assertEquals("videoActivity", toDelete.intent.getStringExtra("file_type"));
        shadowOf(player).receiveResult(toDelete.intent, Activity.RESULT_OK, null);
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void blockerPromptAnswersOkOnConfirmAndCanceledOnCancel() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationBlockerPrompt.class).putExtra("BLockListCount", 3);
        NotificationBlockerPrompt prompt = Robolectric.buildActivity(NotificationBlockerPrompt.class, open).setup().get();
        // BLockListCount, here 3, is shown in the message. Each answer is read from a fresh
        // prompt: confirm gives OK, and cancel gives CANCELED and finishes.
        assertEquals("Remove 3 apps from the blocked list?", prompt.binding.messageText.getText().toString());
        prompt.binding.confirmLayout.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        prompt = Robolectric.buildActivity(NotificationBlockerPrompt.class, open).setup().get();
        prompt.binding.cancelLayout.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prompt).getResultCode());
        assertTrue(prompt.isFinishing());
    }
}
