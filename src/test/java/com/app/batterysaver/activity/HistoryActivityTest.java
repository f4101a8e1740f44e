/*
 * Robolectric tests for HistoryActivity's pie chart, legend and per-app list, all fed from
 * HistoryNotification rows in "junk_db". history() installs a package whose label is the text
 * after its last dot, and stores one row holding count notifications for it. With six apps, the
 * pie shows the four largest counts plus one slice summing the rest. With four apps there is no
 * extra slice, and both spare legend rows are hidden.
 */
package com.app.batterysaver.activity;

import static com.app.batterysaver.TestScreens.installApp;
import static com.app.batterysaver.TestScreens.row;
import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.app.batterysaver.R;
import com.app.batterysaver.room.db.NotificationRoomDB;
import com.app.batterysaver.room.entity.AppsNotifications;
import com.app.batterysaver.room.entity.HistoryNotification;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private Application app;
    private NotificationRoomDB db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = Room.databaseBuilder(app, NotificationRoomDB.class, "junk_db").allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private void history(String pkg, int count) {
        // "com.example.c" is labelled "c", which is the text the legend assertions compare
        // against.
        installApp(app, pkg, pkg.substring(pkg.lastIndexOf('.') + 1));
        ArrayList<AppsNotifications> all = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AppsNotifications n = new AppsNotifications();
            n.packageName = pkg;
            // Each entry gets its own post time, so the count entries differ from one another.
            n.postTime = 1000L + i;
            all.add(n);
        }
        // One history row per package carries all of that package's entries, so the slice value is
        // the list size.
        db.notificationDao().insertHistory(new HistoryNotification(pkg, "", 1000L, all));
    }

    private static List<Float> slices(PieChart chart) {
        List<Float> values = new ArrayList<>();
        for (PieEntry e : chart.getData().getDataSet().getEntries()) values.add(e.getValue());
        return values;
    }

    @Test
    public void historyPerAppIsShownAsShareOfTotalWithTopFourAndOthersInThePie() throws Exception {
        history("com.example.c", 4);
        history("com.example.a", 6);
        history("com.example.f", 1);
        history("com.example.b", 5);
        history("com.example.e", 2);
        history("com.example.d", 3);
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        PieChart chart = screen.findViewById(R.id.piechart);
        waitFor(() -> chart.getData() != null);
        // The counts are a6, b5, c4, d3, e2 and f1. Sorted in descending order the top four are 6,
        // 5, 4 and 3, and the last slice is e + f = 2 + 1 = 3.
        assertEquals(List.of(6f, 5f, 4f, 3f, 3f), slices(chart));
        assertEquals("a", ((TextView) screen.findViewById(R.id.first_category_text)).getText().toString());
        assertEquals("d", ((TextView) screen.findViewById(R.id.fourth_category_text)).getText().toString());
        // The fifth legend row is hidden, and the sixth row labels the combined slice with
        // other_category.
        assertEquals(View.GONE, screen.findViewById(R.id.fifth_category_layout).getVisibility());
        assertEquals(app.getString(R.string.other_category),
                ((TextView) screen.findViewById(R.id.sixth_category_text)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.listviewNotification);
        // The list still shows all six apps, not just the top four.
        assertEquals(6, list.getAdapter().getItemCount());
        // a's share is 6 / 21 = 28.57%. It shows as "28%", so the fraction is dropped rather than
        // rounded up.
        assertEquals("28%", ((TextView) row(list, 0).findViewById(R.id.percent_text)).getText().toString());

    }

    @Test
    public void fourAppsOrFewerGetNoOthersSlice() throws Exception {
        history("com.example.a", 2);
        history("com.example.b", 1);
        history("com.example.c", 1);
        history("com.example.d", 1);
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        PieChart chart = screen.findViewById(R.id.piechart);
        waitFor(() -> chart.getData() != null);
        // Counts 2, 1, 1 and 1 give four slices in descending order, with no combined slice.
        assertEquals(List.of(2f, 1f, 1f, 1f), slices(chart));
        assertEquals(View.GONE, screen.findViewById(R.id.fifth_category_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sixth_category_layout).getVisibility());

        // The close icon finishes the screen.
        screen.findViewById(R.id.ni_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
