/*
 * Feeds a RecyclerView of captured notifications grouped per app, with ad placeholder rows mixed
 * in for users who have not purchased. Rows use the room.entity JunkNotification type, because its
 * single-type import shadows the class of the same name in this package. addAdRows inserts
 * placeholders marked with the package "demo", getItemViewType spots them, and onBindViewHolder
 * shows either the ad container or the app row from one shared layout. A row tap groups that app's
 * notifications in a background task that then opens JunkDetailActivity, and the action button
 * replays a cached PendingIntent. removeItemsWithDelay empties the list row by row.
 */
package com.app.batterysaver.noticleaner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.activity.JunkDetailActivity;
import com.app.batterysaver.battery_module.New_MainAcitivity;
import com.app.batterysaver.room.entity.AppsNotifications;
import com.app.batterysaver.room.entity.JunkNotification;
import com.app.batterysaver.room.repository.NotificationRepo;

import engine.app.server.v2.Slave;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class JunkNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; both inflate the same layout and differ only in
     * which child is visible.
     */
    private final int AD_TYPE_VIEW = 2;

    private final int NOTIFICATION_TYPE_VIEW = 1;
    public final NotificationDB myStorage;
    public List<JunkNotification> notifications;
    public final Context context;
    /**
     * lastAnimatedPosition starts at -1 so that row 0 animates; delayCount counts the removals
     * already scheduled by removeItemsWithDelay.
     */
    public int lastAnimatedPosition = -1, delayCount;
    /**
     * Reused for every bind instead of being allocated per row: cal1 holds the row's time and cal2
     * the current time.
     */
    public final Calendar cal1, cal2;
    /**
     * Formats the date shown for rows older than 12 hours.
     */
    public final SimpleDateFormat sdf;

    /**
     * Inserts the ad rows into the given list right away, so the caller's list object gains them
     * too.
     */
    public JunkNotificationAdapter(Context context, List<JunkNotification> list) {
        this.cal1 = Calendar.getInstance();
        this.cal2 = Calendar.getInstance();
        this.sdf = new SimpleDateFormat("dd MMM yyyy");
        this.context = context;
        notifications = list;
        new NotificationRepo(context);
        myStorage = new NotificationDB(context);
        myStorage.getWritableDatabase();
        addAdRows();
        cal2.setTime(new Date());
    }

    /**
     * Replaces the rows with a fresh scan, with the ad rows put back in.
     */
    public void setItems(List<JunkNotification> list) {
        // The new list is changed in place by addAdRows, as in the constructor.
        notifications = list;
        addAdRows();
        notifyDataSetChanged();
    }

    private void addAdRows() {
        // Every eighth row (starting at position 1) is reserved for an ad placeholder
        if(!Slave.hasPurchased(context)) {
            for (int i = 0; i <notifications.size() ; i++) {
                // The loop runs over the list while it grows, so each insert shifts later rows
                // down. With 10 rows, a placeholder goes in at i=1 (size 11) and another at i=9
                // (size 12), and the loop ends before 17; placeholders then sit at 1, 9, and every
                // 8 positions after.
                if(i == 1 ||  i% 8 == 1 && i > 8){
                    JunkNotification demoNotification = new JunkNotification();
                    demoNotification.pkgName = "demo";
                    demoNotification.lastMessage = "demo";
                    // Placeholders carry no app and no time; only the pkgName "demo" matters to
                    // getItemViewType.
                    demoNotification.time = 0;
                    notifications.add(i, demoNotification);
                }
            }

        }
    }


    /**
     * Groups notifications in the background for the detail screen. The adapter is held weakly so
     * a pending task does not keep it alive, and the input list comes from the constructor rather
     * than from the execute arguments.
     */
    public static class FetchAllNotification extends AsyncTask<ArrayList<AppsNotifications>, Integer, ArrayList<ArrayList<AppsNotifications>>> {

        public final WeakReference<JunkNotificationAdapter> adapterReference;
        public final ArrayList<AppsNotifications> list;
        public final String pkgname, title;

        public FetchAllNotification(JunkNotificationAdapter junkFragment, String pkg, String T, ArrayList<AppsNotifications> notificationRepoArrayList) {
            adapterReference = new WeakReference<>(junkFragment);
            list = notificationRepoArrayList;
            pkgname = pkg;
            this.title = T;
            groupingMap = new HashMap<>();
        }

        public final HashMap<String, ArrayList<AppsNotifications>> groupingMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            JunkNotificationAdapter notificationAdapter = adapterReference.get();

        }

        @Override
        protected ArrayList<ArrayList<AppsNotifications>> doInBackground(ArrayList<AppsNotifications>... arrayLists) {

            // A notification from the tapped package whose groupKey is new opens a group; one
            // whose groupKey already has a group joins it, keeping list order inside each group.
            for (int i = 0; i < list.size(); i++) {
                AppsNotifications notiObj2 = list.get(i);
                if (!groupingMap.containsKey(notiObj2.groupKey) && notiObj2.packageName.equals(pkgname)) {
                    ArrayList<AppsNotifications> groupedNotis = new ArrayList<>();
                    groupedNotis.add(notiObj2);
                    groupingMap.put(notiObj2.groupKey, groupedNotis);
                } else {
                    ArrayList<AppsNotifications> getGroupedlist = groupingMap.get(notiObj2.groupKey);
                    getGroupedlist.add(notiObj2);
                    groupingMap.put(notiObj2.groupKey, getGroupedlist);
                }
            }

            ArrayList<ArrayList<AppsNotifications>> modelList = new ArrayList<>();
            modelList.addAll(groupingMap.values());
            // call sort method here
            Collections.sort(modelList, new Comparator<ArrayList<AppsNotifications>>() {
                @Override
                public int compare(ArrayList<AppsNotifications> lhs, ArrayList<AppsNotifications> rhs) {
                    // Orders groups by the postTime of their first entry, largest first: groups
                    // starting at 200 and 100 come out as 200, then 100.
                    return (rhs.get(0).postTime < lhs.get(0).postTime) ? -1 : (rhs.get(0).postTime > lhs.get(0).postTime) ? 1 : 0;
                }
            });

            return modelList;
        }

        @Override
        protected void onPostExecute(ArrayList<ArrayList<AppsNotifications>> broupedlist) {
            super.onPostExecute(broupedlist);

            // Sends the sorted groups and the title to JunkDetailActivity through the adapter's
            // context.
            Intent intent = new Intent(adapterReference.get().context, JunkDetailActivity.class);
            intent.putExtra("JunkDetailList", broupedlist).putExtra("JunkDetailTitle", title);
            adapterReference.get().context.startActivity(intent);

        }

    }

    /**
     * Removes row 0 every 300 ms by rescheduling itself through a Handler, and after 10 scheduled
     * removals clears whatever is left at once. With 15 rows, 10 vanish one by one and the last 5
     * go together; an empty list stops the chain.
     */
    public void removeItemsWithDelay() {
        try {
            if (notifications.size() > 0) {
                if (delayCount < 10) {
                    delayCount++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each removal is announced with notifyItemRemoved so the row animates
                            // out.
                            notifications.remove(0);
                            notifyItemRemoved(0);
                            removeItemsWithDelay();
                        }
                    }, 300);
                } else {
                    notifications.clear();
                    notifyDataSetChanged();
                }
            }
        } catch (IndexOutOfBoundsException i) {
            i.printStackTrace();
        } catch (Exception e) {
            System.out.println("exception junk notification adapter " + e);
            ((Activity) context).finish();
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * A "demo" row counts as an ad only while the user has not purchased; after purchase every row
     * binds as a notification.
     */
    @Override
    public int getItemViewType(int position) {
        if(!Slave.hasPurchased(context)) {
            if ("demo".equals(notifications.get(position).pkgName)) {
                return AD_TYPE_VIEW;
            } else {
                return NOTIFICATION_TYPE_VIEW;
            }
        }else return NOTIFICATION_TYPE_VIEW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder always returns an InstallHolder, so this cast holds for both view
        // types.
        InstallHolder mainHolder = (InstallHolder) viewHolder;
        System.out.println("JunkNotificationAdapter.onBindViewHolder..." + position + "  " + getItemViewType(position));

        switch (getItemViewType(position)) {

            case NOTIFICATION_TYPE_VIEW:

                View itemLayout = mainHolder.itemLayout;
                ImageView bigicon = (ImageView) mainHolder.icon;

                // A recycled holder may last have shown an ad, so the visibility of both children
                // is set on every bind.
                itemLayout.setVisibility(View.VISIBLE);
                mainHolder.adContainer.setVisibility(View.GONE);

                final JunkNotification notification = notifications.get(position);
                if (notification != null) {
                    Drawable d;
                    try {
                        // Falls back to the stock Android icon when the package is not installed
                        // or has no icon.
                        PackageInfo info = context.getPackageManager().getPackageInfo(notification.pkgName, PackageManager.GET_PERMISSIONS);
                        d = context.getPackageManager().getApplicationIcon(info.applicationInfo);
                        if (d != null) {
                            bigicon.setImageDrawable(d);
                        } else {
                            bigicon.setImageResource(R.drawable.ic_android_white_24dp);
                        }
                    } catch (Exception e) {
                        bigicon.setImageResource(R.drawable.ic_android_white_24dp);
                    }
                    String name;
                    final PackageManager pm = context.getPackageManager();
                    ApplicationInfo ai;
                    try {
                        ai = pm.getApplicationInfo(notification.pkgName, PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        ai = null;
                        e.printStackTrace();
                    }
                    // The name is empty when the package cannot be found.
                    name = ai != null ? pm.getApplicationLabel(ai).toString() : "";

                    if (notification.allNotifications.size() > 0) {

                        mainHolder.appNameText.setText(name);

                    }


                    // Elapsed time picks the label: 45 s gives "45 second ago", 90 min gives "1
                    // hours ago" because hours truncate, and 30 h exceeds 12, so the date is
                    // shown.
                    long timestamp = notification.time;
                    cal1.setTimeInMillis(timestamp);

                    // current time
                    long diff1 = System.currentTimeMillis();
                    cal2.setTimeInMillis(diff1);
                    long millis = cal2.getTimeInMillis() - cal1.getTimeInMillis();

                    int seconds = (int) (millis / 1000);
                    int minutes = (int) ((millis / (1000 * 60)));
                    int hours = (int) ((millis / (1000 * 60 * 60)));

                    if (hours > 0) {
                        if (hours > 12) {
                            mainHolder.timeText.setText(sdf.format(cal1.getTime()));
                        } else {
                            mainHolder.timeText.setText(hours + " hours ago ");
                        }
                    } else if (minutes > 0) {
                        mainHolder.timeText.setText(minutes + " minute ago ");
                    } else {
                        mainHolder.timeText.setText(seconds + " second ago ");
                    }

                    // Newest first, on a copy: reversing the stored list itself flipped it back on
                    // every rebind.
                    ArrayList<AppsNotifications> newestFirst = new ArrayList<>(notification.allNotifications);
                    Collections.reverse(newestFirst);
                    JunkNotificationDetailsAdapter adapter;
                    // Each bind builds a fresh inner adapter for the row's nested list.
                    adapter = new JunkNotificationDetailsAdapter(context, newestFirst);
                    mainHolder.detailList.setAdapter(adapter);
                }

                // Only rows past the furthest one animated so far slide in, so scrolling back up
                // does not replay the animation.
                if (position > lastAnimatedPosition) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_slide_gradually);
                    itemLayout.startAnimation(animation);
                    lastAnimatedPosition = position;
                }

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Not waited for: onPostExecute opens the detail screen.
                        if (notification.allNotifications.size() > 0) {
                            // The empty array only fills execute's varargs; doInBackground reads
                            // the list given to the constructor. The first notification's title
                            // names the detail screen.
                            new FetchAllNotification(JunkNotificationAdapter.this, notification.pkgName, notification.allNotifications.get(0).title, notification.allNotifications).execute(new ArrayList[]{});
                        }
                    }
                });

                mainHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (notification.allNotifications.size() > 0) {
                                // The PendingIntent is looked up by the first notification's key.
                                // If send throws, including when the lookup returns null, the
                                // catch opens the app's launch intent instead.
                                PendingIntent pendingIntent = NLService.cachedIntents.get(notification.allNotifications.get(0).key);
                                pendingIntent.send();
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            try {
                                Intent intent = context.getPackageManager().getLaunchIntentForPackage(notification.pkgName);
                                // Packages without a launcher entry give null, so nothing is
                                // opened.
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case AD_TYPE_VIEW:
                mainHolder.itemLayout.setVisibility(View.GONE);
                mainHolder.adContainer.setVisibility(View.VISIBLE);
                // Clears the previous ad view before adding a new one, since recycled containers
                // keep their children.
                mainHolder.adContainer.removeAllViews();
                // The adapter's context must be a New_MainAcitivity for ad rows to bind.
                mainHolder.adContainer.addView(((New_MainAcitivity) context).notificationListenerChecker("Notiblocker_List"));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types; viewType is not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_junk_notification_item, parent, false);
        return new InstallHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder parentViewHolder) {
        InstallHolder mainHolder = (InstallHolder) parentViewHolder;
        super.onViewDetachedFromWindow(parentViewHolder);
        // Stops any slide-in still running when a row leaves the screen, so a recycled view does
        // not carry it.
        mainHolder.itemLayout.clearAnimation();
    }


    /**
     * Inner rather than static, so it can give each nested list a LinearLayoutManager built on the
     * adapter's context.
     */
    public class InstallHolder extends RecyclerView.ViewHolder {
        public final LinearLayout adContainer, itemLayout;
        public final ImageView icon, actionButton;
        public final TextView appNameText, timeText;
        public final RecyclerView detailList;

        public InstallHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.notification_item);
            icon = itemView.findViewById(R.id.app_icon);
            appNameText = itemView.findViewById(R.id.app_name);
            actionButton = itemView.findViewById(R.id.send_button);
            timeText = itemView.findViewById(R.id.time);
            adContainer = itemView.findViewById(R.id.adContainer);
            detailList = itemView.findViewById(R.id.library_recyclerView);
            detailList.setLayoutManager(new LinearLayoutManager(context));
        }
    }

}
