/*
 * Robolectric tests for the group screens, working against a Room database built under the file
 * name "junk_db". The first test seeds three groups, drives CreateGroupActivity's list and add
 * dialog, and checks both the rows and the stored table. The second opens AppsGroupActivity for
 * one group, toggles and filters its apps, and checks what is saved on leaving. The screens load
 * and write on their own schedule, so every check on a list or on the table goes through waitFor.
 */
package com.app.batterysaver.activity;

import static com.app.batterysaver.TestScreens.installApp;
import static com.app.batterysaver.TestScreens.waitFor;
import static com.app.batterysaver.TestScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.app.batterysaver.R;
import com.app.batterysaver.adapter.AppsGroupAdapter;
import com.app.batterysaver.room.db.NotificationRoomDB;
import com.app.batterysaver.room.entity.AppsGroup;
import com.app.batterysaver.util.AppCacheDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {
    private Application app;
    private NotificationRoomDB db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries lets the test insert and read straight from the test thread. The
        // checks through stored() only see what the screens wrote because the screens use the same
        // "junk_db" file.
        db = Room.databaseBuilder(app, NotificationRoomDB.class, "junk_db").allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
        // Clears the helper singleton so that the next test's getInstance starts without the apps
        // this test cached.
        AppCacheDBHelper.instance = null;
    }

    /**
     * Copies the packages into a mutable ArrayList, since List.of gives an immutable list. With no
     * arguments the result is an empty group, as used for "Work".
     */
    private static ArrayList<String> apps(String... pkgs) {
        return new ArrayList<>(List.of(pkgs));
    }

    private AppsGroup stored(String name) {
        // Returns the first group whose name matches, or null when none does; the test asserts
        // that null after a delete.
        for (AppsGroup g : db.notificationDao().getAllGroups()) if (name.equals(g.groupName)) return g;
        return null;
    }

    @Test
    public void groupsAreListedCreatedDeletedAndOpened() throws Exception {
        db.notificationDao().insertGroup(new AppsGroup(0, app.getString(R.string.app_group), apps("a", "b")));
        db.notificationDao().insertGroup(new AppsGroup(0, app.getString(R.string.social_media), apps("com.whatsapp")));
        db.notificationDao().insertGroup(new AppsGroup(0, "Work", apps()));
        CreateGroupActivity screen = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_apps_list);
        // Three groups give four rows: row 2 holds the ad container, so "Work" sits at row 3. Row
        // 0 shows the two-package group as "02 Apps", with the count padded to two digits.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("02 Apps", ((TextView) row(list, 0).findViewById(R.id.group_apps_count)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.top_ad_container).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.menu_icon).getVisibility());

        screen.findViewById(R.id.add_more_group).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Friends");
        // The positive button stores "Friends" from the dialog's EditText, and the list grows to
        // five rows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // The menu icon on row 3 deletes "Work" without a confirmation step, leaving four rows
        // again.
        row(list, 3).findViewById(R.id.menu_icon).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(null, stored("Work"));
        // A group created from the dialog starts with an empty app list.
        assertEquals(0, stored("Friends").allApps.size());

        row(list, 1).findViewById(R.id.card_view).performClick();
        // The card click on row 1 started AppsGroupActivity, with the group's name in the
        // "GroupName" extra.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppsGroupActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(app.getString(R.string.social_media), open.getStringExtra("GroupName"));
    }

    private void cache(String pkg, String label) {
        // Installs the package in the shadow package manager and feeds the same PackageInfo to the
        // cache helper, which is the source the group screen lists apps from.
        AppCacheDBHelper.getInstance(app).insertApp(installApp(app, pkg, label));
    }

    @Test
    public void aGroupsAppsAreToggledSearchedAndSaved() throws Exception {
        AppCacheDBHelper.instance = null;
        cache("com.whatsapp", "WhatsApp");
        cache("com.example.alpha", "Alpha");
        db.notificationDao().insertGroup(new AppsGroup(0, "Social media", apps("com.whatsapp")));
        Intent start = new Intent(app, AppsGroupActivity.class).putExtra("GroupName", "Social media");
        AppsGroupActivity screen = Robolectric.buildActivity(AppsGroupActivity.class, start).setup().get();
        AppsGroupAdapter adapter = screen.getAdapter();
        // Waits until the adapter has loaded the group's stored packages, so that the switch
        // states below are final.
        waitFor(() -> adapter.savedPackages.contains("com.whatsapp"));
        RecyclerView list = screen.getRecyclerView();
        // Alpha is at row 0 even though it was cached after WhatsApp. WhatsApp's switch is checked
        // because it is already in the group.
        assertEquals("Alpha", ((TextView) row(list, 0).findViewById(R.id.app_name)).getText().toString());
        assertTrue(((SwitchCompat) row(list, 1).findViewById(R.id.batLabGroupAppToggle)).isChecked());

        // These two clicks flip both apps: Alpha is added and WhatsApp is removed, so the expected
        // saved list is just Alpha.
        row(list, 0).findViewById(R.id.batLabGroupAppToggle).performClick();
        row(list, 1).findViewById(R.id.batLabGroupAppToggle).performClick();
        screen.onQueryTextChange("wh");
        // "wh" leaves only WhatsApp. The empty query is asserted without a wait, so clearing the
        // filter brings both rows back at once.
        waitFor(() -> adapter.getItemCount() == 1);
        screen.onQueryTextChange("");
        assertEquals(2, adapter.getItemCount());

        // The button finishes the screen at once, but the save lands later, so the stored list is
        // awaited.
        screen.findViewById(R.id.add_more_apps).performClick();
        assertTrue(screen.isFinishing());
        waitFor(() -> stored("Social media").allApps.equals(apps("com.example.alpha")));
    }
}
