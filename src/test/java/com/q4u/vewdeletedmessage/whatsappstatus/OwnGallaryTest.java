/*
 * Opens OwnGallary directly and checks its two tabs, its toolbar title, and that the first
 * fragment it adds is VideoFragment.
 */
package com.q4u.vewdeletedmessage.whatsappstatus;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import com.app.batterysaver.status.fragments.VideoFragment;
import com.google.android.material.tabs.TabLayout;
import com.q4u.vewdeletedmessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwnGallaryTest {

    // Nothing opens OwnGallary: opened directly. Its pager shows the saved videos in two tabs.
    @Test
    public void showsTheSavedVideosInItsTwoTabs() {
        OwnGallary gallery = Robolectric.buildActivity(OwnGallary.class).setup().get();
        TabLayout tabs = gallery.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // Tab 1 is the second tab, and it is labelled Video.
        assertEquals("Video", tabs.getTabAt(1).getText().toString());
        assertEquals("Saved Story", ((Toolbar) gallery.findViewById(R.id.toolbar_main)).getTitle().toString());
        assertEquals(VideoFragment.class, gallery.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
