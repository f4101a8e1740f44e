/*
 * Tests the saved-statuses screen against real files written to the media folder. Setup resets the
 * process-wide EventBus and runs the screen's folder reads inline, so a reload's results need only
 * a main-looper idle to arrive. Each test writes files with chosen ages and opens the screen. It
 * then idles and lays out the list so cells exist, and drives tabs, selection, deletion through
 * the prompt, and sharing. Teardown pauses and stops the screen and clears sticky events, so
 * nothing carries into the next test.
 */
package com.app.batterysaver.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.app.batterysaver.R;
import com.app.batterysaver.TestScreens;
import com.app.batterysaver.status.fragments.SavedImageStory;
import com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt;
import com.dorvitra.whatsdelete.model.SimpleEvent;
import com.dorvitra.whatsdelete.utils.Constants;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedImageStoryTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * One day in milliseconds, 86,400,000, used to age files past today.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private ActivityController<SavedImageStory> controller;

    @Before
    public void setUp() throws Exception {
        // EventBus is one per process: screens of earlier tests must not take this test's events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the screen's folder reads run inline; their results still arrive through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers Picasso's provider, which the screen's image loading relies on.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestScreens.forgetFileProviderRoots();
        // My downloads opened first in a fresh process: the app's start has set the paths
        new File(Constants.mediaPath).mkdirs();
    }

    @After
    public void tearDown() {
        // EventBus is one per process: the screen leaves it and its sticky event goes
        if (controller != null) controller.pause().stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Writes the file name as its content and backdates its modified time by the given age in
     * milliseconds, which decides the day group it falls into.
     */
    private File media(String name, long age) throws Exception {
        File f = new File(Constants.mediaPath, name);
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(System.currentTimeMillis() - age);
        return f;
    }

    private SavedImageStory open() {
        controller = Robolectric.buildActivity(SavedImageStory.class).setup();
        SavedImageStory screen = controller.get();
        idle(screen);
        return screen;
    }

    /**
     * Runs pending main-thread work, then measures and lays out the list at 1080 by 1920 so that
     * view holders exist for cell lookups.
     */
    private static void idle(SavedImageStory screen) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1080, 1920);
    }

    /**
     * Only works for positions laid out by the last idle; any other position has no view holder.
     */
    private static View cell(SavedImageStory screen, int position) {
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myDownloadsGroupsByDayDeletesThroughThePromptAndSharesContentUris() throws Exception {
        File today1 = media("today1.jpg", 60_000);
        File today2 = media("today2.jpg", 0);
        File old = media("old.jpg", 3 * DAY);
        SavedImageStory screen = open();

        // header, today2, today1, footer | header, old, footer
        assertEquals(2, screen.adapter.getSectionCount());
        assertEquals("Today", ((TextView) cell(screen, 0).findViewById(R.id.item_header_text)).getText().toString());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // Position 5 is the old file in the second group, so exactly one file is selected.
        assertTrue(cell(screen, 5).performLongClick());
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
        assertEquals("Selected : 1", screen.titleText.getText().toString());

        // With a selection, this button opens the delete prompt instead of leaving the screen.
        screen.backButton.performClick();
        Intent toPrompt = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttachmentDeletePrompt.class.getName(), toPrompt.getComponent().getClassName());
        AttachmentDeletePrompt prompt = Robolectric.buildActivity(AttachmentDeletePrompt.class, toPrompt).setup().get();
        assertEquals("Delete the 1 selected files?", prompt.binding.textMessage.getText().toString());
        // Deleting in the prompt removes only the selected old file and finishes the prompt.
        prompt.binding.buttonDelete.performClick();
        assertTrue(prompt.isFinishing());
        assertFalse(old.exists());
        assertTrue(today1.exists() && today2.exists());

        // the prompt's event reloads the list on the open screen
        idle(screen);
        // Only today's group remains after the reload.
        assertEquals(1, screen.adapter.getSectionCount());

        // Position 2 is now today1, after the header and the newer today2.
        assertTrue(cell(screen, 2).performLongClick());
        screen.shareLayout.performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        assertEquals("content", streams.get(0).getScheme());
        // Shared files must be content URIs under the app's ".provider" authority.
        assertEquals(app.getPackageName() + ".provider", streams.get(0).getAuthority());
        // Registering the FileProvider lets the URI be queried for the file's name and size.
        Robolectric.setupContentProvider(FileProvider.class);
        try (Cursor c = app.getContentResolver().query(streams.get(0), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("today1.jpg", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(today1.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void tabsFilterByTypeAndAnEmptyFolderShowsTheEmptyView() throws Exception {
        File photo = media("photo.jpg", 0);
        // a video saved eight days ago: its tab has no item from today, and no day is shown empty
        File clip = media("clip.mp4", 8 * DAY);
        // A text file is not listed, so only the photo and the clip give groups.
        media("notes.txt", 0);
        SavedImageStory screen = open();
        // The photo gives today's group and the clip the group from eight days ago.
        assertEquals(2, screen.adapter.getSectionCount());

        screen.videoTab.performClick();
        idle(screen);
        assertEquals(1, screen.adapter.getSectionCount());
        assertEquals(1, screen.adapter.getItemCount(0));
        assertNotEquals("Today", ((TextView) cell(screen, 0).findViewById(R.id.item_header_text)).getText().toString());
        assertTrue(screen.videoTab.isSelected());
        // Cell 1 is the only item after the header, the clip, and it shows the video icon.
        assertEquals(View.VISIBLE, cell(screen, 1).findViewById(R.id.videoIcon).getVisibility());

        screen.imageTab.performClick();
        idle(screen);
        assertEquals(1, screen.adapter.getItemCount(0));
        assertEquals(View.GONE, cell(screen, 1).findViewById(R.id.videoIcon).getVisibility());

        // With both media files deleted, switching back to All reloads an empty folder.
        photo.delete();
        clip.delete();
        screen.allTab.performClick();
        idle(screen);
        assertEquals(0, screen.adapter.getSectionCount());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    @Test
    public void selectionModeSelectsAllLeavesOnBackAndDeletesNothingWhenEmpty() throws Exception {
        media("a.jpg", 0);
        media("b.jpg", 0);
        SavedImageStory screen = open();

        // A long press on the first item starts selection mode.
        cell(screen, 1).performLongClick();
        idle(screen);
        screen.selectAllLayout.performClick();
        idle(screen);
        assertEquals(2, screen.adapter.selectedItems.size());
        // After Select All, the status text offers to deselect.
        assertEquals("Deselect All", screen.statusText.getText().toString());
        // A long press after Select All deselects only the pressed item, so a delete leaves it.
        cell(screen, 1).performLongClick();
        idle(screen);
        assertEquals(1, screen.adapter.selectedItems.size());

        // Back in selection mode clears it and hides the bar instead of finishing the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertFalse(screen.adapter.selectionMode);
        assertEquals(0, screen.adapter.selectedItems.size());
        assertEquals(View.GONE, screen.bottomBar.getVisibility());

        // With nothing selected, the delete button only shows a toast and starts no prompt.
        screen.backButton.performClick();
        assertEquals("No media selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // A refresh on the All tab, as the delete prompt posts, keeps the videos listed.
    @Test
    public void aRefreshOnTheAllTabKeepsTheVideos() throws Exception {
        media("photo.jpg", 0);
        media("clip.mp4", 0);
        SavedImageStory screen = open();
        // Both the photo and the clip are listed in the one group on the All tab.
        assertEquals(2, screen.adapter.getItemCount(0));
        // Posting the event sticky means the open screen's subscriber receives it; after the idle,
        // the All tab must still be selected with both items.
        EventBus.getDefault().postSticky(new SimpleEvent(9897L));
        idle(screen);
        assertTrue(screen.allTab.isSelected());
        assertEquals(2, screen.adapter.getItemCount(0));
    }
}
