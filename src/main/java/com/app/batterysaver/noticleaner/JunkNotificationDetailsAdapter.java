/*
 * Lists up to four notification records as rows showing title, description and post time, and
 * turns a tap into a grouped view of one app's notifications. The constructor keeps two lists:
 * visibleItems, which onBindViewHolder renders, and allItems, the full list handed to
 * FetchAllNotification when a row is clicked. FetchAllNotification groups allItems by title off
 * the main thread and sorts the groups newest first. Its onPostExecute then starts
 * JunkDetailActivity through the adapter's context, which it holds by a weak reference. The two
 * Calendar fields and both date formats are reused by every bind rather than created per row.
 */
package com.app.batterysaver.noticleaner;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.activity.JunkDetailActivity;
import com.app.batterysaver.room.entity.AppsNotifications;
import com.app.batterysaver.room.repository.NotificationRepo;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Shows at most four notifications. Tapping one groups notifications by title and opens
 * JunkDetailActivity with the result.
 */
public class JunkNotificationDetailsAdapter extends RecyclerView.Adapter {

    /**
     * The full list passed to the constructor, not just the shown rows; each click groups over all
     * of it.
     */
    public final ArrayList allItems;
    public final Context context;
    /**
     * Reused for every row: it is set to the notification's post time before its year and day of
     * year are read.
     */
    public final Calendar itemCalendar = Calendar.getInstance();
    /**
     * Refreshed on every bind, so "today" means the day the row is bound.
     */
    public final Calendar currentCalendar = Calendar.getInstance();
    /**
     * Twelve-hour clock with an AM/PM marker, used for notifications posted today; dateTimeFormat
     * adds the day and short month for older ones.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM | hh:mm a");
    /**
     * The rows that getItemCount and onBindViewHolder work on; the constructor puts at most four
     * entries here.
     */
    public final ArrayList visibleItems;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind,
     * and rows scrolled back into view do not replay the slide.
     */
    public int lastAnimatedPosition = -1;

    public JunkNotificationDetailsAdapter(Context context, ArrayList notifications) {
        this.context = context;
        visibleItems = new ArrayList();

        // Only the first four notifications are shown
        if (notifications.size() > 4) {
            visibleItems.add(notifications.get(0));
            visibleItems.add(notifications.get(1));
            visibleItems.add(notifications.get(2));
            visibleItems.add(notifications.get(3));
        } else {
            visibleItems.addAll(notifications);
        }
        // Filled separately so that FetchAllNotification groups over every notification, including
        // those cut from visibleItems.
        allItems = new ArrayList();
        allItems.addAll(notifications);
        new NotificationRepo(context);
        currentCalendar.setTime(new Date());
    }
    @Override
    public final int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InstallHolder installHolder = (InstallHolder) holder;

        // A null entry skips all text and the click listener but still gets the slide animation
        // below.
        AppsNotifications n = (AppsNotifications) visibleItems.get(position);
        Context context = this.context;

        if (n != null) {
            if (n.title != null && !n.title.equals("")) {
                installHolder.titleView.setText(n.title);
            } else {
                installHolder.titleView.setText(n.title);
            }

            // The description tries bigText, then text, then htmlText, then a string resource,
            // skipping any that is null or empty.
            if (n.bigText != null && n.bigText.length() > 0) {
                installHolder.descriptionView.setText(n.bigText);
            } else if (n.text != null && n.text.length() > 0) {
                installHolder.descriptionView.setText(n.text);
            } else if (n.htmlText != null && n.htmlText.length() > 0) {
                installHolder.descriptionView.setText(Html.fromHtml(n.htmlText));
            }
            else {


                installHolder.descriptionView.setText(context.getString(R.string.no_additional_information));
            }


            // A timestamp of zero leaves the time view empty.
            installHolder.timeView.setText("");
            if (n.postTime != 0) {
                itemCalendar.setTimeInMillis(n.postTime);
                currentCalendar.setTime(new Date());

                // The year and the day of the year are compared, so only today shows the short
                // time form.
                if (itemCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                        && itemCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                    installHolder.timeView.setText(timeFormat.format(itemCalendar.getTime()));
                } else {
                    // A notification from the same calendar day one year earlier has a different
                    // YEAR, so it gets the day-and-month form.
                    installHolder.timeView.setText(dateTimeFormat.format(itemCalendar.getTime()));
                }
            }


            // Each bind sets a new listener, so a recycled row always opens the groups for its
            // current notification.
            installHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // n.packageName is passed as the package name and n.appName as the title. The title is
                        // used only for the extra "JunkDetailTitle".
                        FetchAllNotification fetchAllNotification = new FetchAllNotification(JunkNotificationDetailsAdapter.this, n.packageName, n.appName, allItems);
                        // onPostExecute starts the activity after doInBackground returns. Any
                        // exception is only printed, and no activity opens.
                        fetchAllNotification.execute();
                    } catch (Exception error) {
                        error.printStackTrace();
                    }

                }
            });
        }
        LinearLayout itemLayout = installHolder.itemLayout;
        if (position > lastAnimatedPosition) {
            itemLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.up_slide_gradually));
            lastAnimatedPosition = position;

        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_detail_row_cleaner, parent, false);
        return new InstallHolder(view);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        InstallHolder installHolder = (InstallHolder) holder;
        super.onViewDetachedFromWindow(installHolder);
        // Stops a slide still running on a row that leaves the window, so it does not carry over
        // when the view is reused.
        installHolder.itemLayout.clearAnimation();
    }

    /**
     * Looks up the row's four views once per inflated layout, so binding only sets text and
     * listeners.
     */
    public static class InstallHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final TextView titleView;
        public final TextView timeView;
        public final TextView descriptionView;

        public InstallHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            descriptionView = itemView.findViewById(R.id.description);
        }
    }


    /**
     * Groups in doInBackground and launches the activity in onPostExecute; the adapter is held
     * weakly, so the task does not keep it reachable.
     */
    public static class FetchAllNotification extends AsyncTask<ArrayList, Void, ArrayList> {

        public final WeakReference<JunkNotificationDetailsAdapter> adapterRef;
        public final String title;
        public final ArrayList notifications;
        public final String packageName;
        /**
         * Maps a notification title to the list of notifications sharing it; a null title is a
         * valid HashMap key.
         */
        public final HashMap groupsByTitle;


        public FetchAllNotification(JunkNotificationDetailsAdapter adapter, String packageName, String title, ArrayList notifications) {
            adapterRef = new WeakReference<>(adapter);
            this.notifications = notifications;
            this.packageName = packageName;
            this.title = title;

            groupsByTitle = new HashMap();

        }

        @Override
        public final ArrayList doInBackground(ArrayList... params) {

            for (int i = 0; i < notifications.size(); i++) {

                AppsNotifications notification = (AppsNotifications) notifications.get(i);
                System.out.println("jcbdj jxcjd.."+notification + "  "+notification.title + "   " + (groupsByTitle.containsKey(notification.title)) + "  "+notification.packageName +
                        "  " + packageName);

                // Only a notification from packageName can open a group, and later ones with the
                // same title join it whatever their package. For packageName p, [A(p,"x"),
                // B(q,"x"), C(q,"y")] gives {"x": [A, B]} and C is dropped; if B came before A, B
                // would also be dropped, because no "x" group existed yet.
                if (!groupsByTitle.containsKey(notification.title) && notification.packageName.equals(packageName)) {

                    ArrayList highlightNotificationDataModel = new ArrayList();
                    highlightNotificationDataModel.add(notification);
                    groupsByTitle.put(notification.title, highlightNotificationDataModel);

                } else {

                    // Null here means the title never started a group, so the notification is left
                    // out.
                    ArrayList matchingTitleGroup = (ArrayList) groupsByTitle.get(notification.title);
                    if (matchingTitleGroup != null) {
                        matchingTitleGroup.add(notification);
                        groupsByTitle.put(notification.title, matchingTitleGroup);
                    }

                }
            }

            // The groups come out of the HashMap in no set order; the sort below fixes the order.
            ArrayList highlightsData = new ArrayList(groupsByTitle.values());


            // Newest group first, by the time of each group's first notification
            Collections.sort(highlightsData, new Comparator<ArrayList>() {

                @Override
                public int compare(ArrayList o1, ArrayList o2) {

                    int result;
                    // A group's first element is the first one met in allItems order, not
                    // necessarily its earliest post time. A larger postTime yields -1, so with
                    // times 200 and 100 the 200 group comes first.
                    if ((((AppsNotifications) o2.get(0)).postTime) < (((AppsNotifications) o1.get(0)).postTime)) {
                        result = -1;
                    } else if ((((AppsNotifications) o2.get(0)).postTime) > (((AppsNotifications) o1.get(0)).postTime)) {
                        result = 1;
                    } else {
                        result = 0;
                    }

                    return result;
                }
            });

            return highlightsData;
        }


        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            JunkNotificationDetailsAdapter adapter = adapterRef.get();


        }

        @Override
        public final void onPostExecute(ArrayList highlightsData) {
            super.onPostExecute(highlightsData);


            JunkNotificationDetailsAdapter adapter = adapterRef.get();

            // The sorted groups travel as a Serializable ArrayList extra named "JunkDetailList",
            // started from the adapter's context.
            adapter.context.startActivity((new Intent(adapter.context, JunkDetailActivity.class)).putExtra("JunkDetailList", highlightsData).putExtra("JunkDetailTitle",title));


        }

    }
}
