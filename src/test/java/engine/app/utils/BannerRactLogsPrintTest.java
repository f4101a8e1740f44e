/*
 * Checks that the banner-rect log screen shows the two stored counters and that its clear button
 * zeroes both the shown text and the stored values. normal_totat_request and
 * onboard_totat_show_with_fail are seeded in GCMPreferences before the activity is built, so the
 * screen finds them on creation.
 */
package engine.app.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import engine.app.R;
import engine.app.fcm.GCMPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerRactLogsPrintTest {

    @Test
    public void showsTheCountersAndClearsThem() {
        GCMPreferences prefs = new GCMPreferences(ApplicationProvider.getApplicationContext());
        prefs.editor.putInt("normal_totat_request", 7).putInt("onboard_totat_show_with_fail", 2).commit();

        BannerRactLogsPrint screen = Robolectric.buildActivity(BannerRactLogsPrint.class).setup().get();
        TextView requests = screen.findViewById(R.id.idNormalTotalRequestTXT);
        TextView failed = screen.findViewById(R.id.idBannorRectTotalShowNoAdTXT);
        assertEquals("Banner Rect Total Request: 7", requests.getText().toString());
        assertEquals("Banner Ract Show With Fail Count: 2", failed.getText().toString());

        // Clearing must reset the preferences as well as the labels; the text check alone would
        // pass if only the view changed.
        screen.findViewById(R.id.clear_btn).performClick();

        assertEquals("Banner Rect Total Request: 0", requests.getText().toString());
        assertEquals(0, prefs.getCount("normal_totat_request"));
        assertEquals(0, prefs.getCount("onboard_totat_show_with_fail"));
    }
}
