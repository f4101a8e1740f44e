/*
 * Stores two messenger rows through PredefinedAppRepository, one marked true and one false. It
 * then checks that EnableAppsActivity lists both, and that tapping the false row changes nothing
 * until notification-listener access appears in secure settings, after which the tap stores it as
 * checked.
 */
package com.dorvitra.whatsdelete.activities;

import static com.app.batterysaver.TestScreens.waitFor;
import static com.app.batterysaver.TestScreens.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvitra.whatsdelete.model.PredefinedApps;
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class EnableAppsActivityTest {

    @Test
    public void listsStoredMessengersAndEnablesOneOnceAccessIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PredefinedAppRepository repository = new PredefinedAppRepository(app);
        // The last constructor flag is true for this row and false for the next one. The later
        // assertions follow the false row's isChecked.
        repository.insert(new PredefinedApps("com.whatsapp", "WhatsApp", "1", "0", "", "", "", true));
        repository.insert(new PredefinedApps("com.facebook.orca", "Messenger", "1", "0", "", "", "", false));
        // The inserts finish in the background, so the test waits for both rows before building
        // the activity, and its first load then sees two.
        waitFor(() -> off(() -> repository.getDatabase().getAppsDao().getAllApps().size()) == 2);

        ActivityController<EnableAppsActivity> controller = Robolectric.buildActivity(EnableAppsActivity.class).setup();
        EnableAppsActivity activity = controller.get();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measure specs of 0 mean unspecified with size 0. Laying out at 1080 by 1920 then creates
        // holders for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The two inserts run in the background, so either may come first.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        if (!"Messenger".equals(((TextView) row.itemView.findViewById(com.dorvitra.whatsdelete.R.id.tvAppName)).getText().toString())) {
            row = list.findViewHolderForAdapterPosition(1);
        }
        assertEquals("Messenger", ((TextView) row.itemView.findViewById(com.dorvitra.whatsdelete.R.id.tvAppName)).getText().toString());

        // Without listener access a tap goes to the rewarded ad, which has no fill: nothing is stored.
        row.itemView.performClick();
        // The tap's outcome is asynchronous. A short sleep and a main-looper idle let it settle
        // before the flag is checked to be still not true.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Boolean.TRUE.equals(off(() -> repository.getDatabase().getAppsDao().getAppByPackage("com.facebook.orca").isChecked)));

        // Naming this app's listener component in enabled_notification_listeners is how granted
        // access is put in place. The second tap on the same row then stores isChecked true.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.app.batterysaver.noticleaner.NLService");
        row.itemView.performClick();
        waitFor(() -> Boolean.TRUE.equals(off(() -> repository.getDatabase().getAppsDao().getAppByPackage("com.facebook.orca").isChecked)));
        // Enabling updates the existing row and adds none, so the count stays at two.
        assertEquals(2, (int) off(() -> repository.getDatabase().getAppsDao().getAllApps().size()));
    }
}
