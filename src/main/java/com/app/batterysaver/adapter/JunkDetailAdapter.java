/*
 * Lists captured notifications as RecyclerView rows, where each item is itself a list whose first
 * element is an AppsNotifications. Unless Slave.hasPurchased reports a purchase, placeholder items
 * are inserted at positions 1, 9, 17, 25 and so on, and getItemViewType applies the same position
 * rule so those rows show a banner ad instead of a notification. allItems keeps the unpadded list
 * given to the constructor; searches match titles in it and hand the result to setItems, which
 * replaces items and inserts the placeholders again. Tapping a notification row passes its item
 * and shown title to the click listener.
 */
package com.app.batterysaver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.room.entity.AppsNotifications;
import com.app.batterysaver.room.repository.NotificationRepo;
import com.app.batterysaver.util.OnItemConversationClickListner;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class JunkDetailAdapter extends RecyclerView.Adapter<JunkDetailAdapter.InstallHolder> implements Filterable {

    /**
     * Replaced by a new list at the start of every filter pass and filled only with matching
     * items.
     */
    public ArrayList filteredNotifications;
    /**
     * Both calendars are shared by all binds, and each bind with a nonzero postTime overwrites
     * their time before comparing them.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final Calendar today = Calendar.getInstance();
    /**
     * hh is the 12-hour field, so 14:05 prints as "02:05" followed by the AM/PM marker. Both
     * formats use the default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * Used for posts from any other day, so 3 March prints as "03 Mar" in an English locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
    public final Activity activity;
    /**
     * The rows being shown, including ad placeholders when unpurchased; position, view type and
     * count all come from this list.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Unpadded copy of the constructor's list, filled once there and used as the search source, so
     * placeholders are never matched.
     */
    public final ArrayList allItems = new ArrayList();
    public final OnItemConversationClickListner clickListener;

    public JunkDetailAdapter(Activity activity, ArrayList arrayList, OnItemConversationClickListner onItemConversationClickListner) {
        items.addAll(arrayList);
        allItems.addAll(arrayList);
        clickListener = onItemConversationClickListner;
        if (!Slave.hasPurchased(activity)) {
            // The loop re-reads items.size() as placeholders go in: with 20 notifications they
            // land at 1, 9 and 17, giving 23 rows, and 25 is never reached; a single notification
            // gets none, since index 1 is never visited.
            for (int i = 0; i < items.size(); i++) {
                if (i == 1 || i % 8 == 1 && i > 8) {
                    items.add(i, createEmptyItem());
                }
            }
        }
        this.activity = activity;
        new NotificationRepo(activity);
    }

    /**
     * Builds a placeholder with the same shape as a real item, a one-element list holding an
     * AppsNotifications with empty strings and postTime 0, so code reading element 0 still finds a
     * notification object.
     */
    public static ArrayList createEmptyItem() {
        ArrayList mList = new ArrayList();
        AppsNotifications app = new AppsNotifications();
        app.text=("");
        app.title=("");
        app.bigText=("");
        app.subText=("");
        app.category=("");
        app.packageName=("");
        app.key=("");
        app.appName=("");
        app.postTime=(0);
        app.htmlText=("");
        mList.add(app);
        return mList;
    }

    /**
     * Holds both the notification views and the ad container of one inflated row; bind decides
     * which part is visible.
     */
    public class InstallHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView subtitle;
        public final TextView time;
        public final RelativeLayout itemLayout;
        public final ImageView icon;
        public final LinearLayout adLayout;

        public InstallHolder(@NonNull View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.notiLogo);
            this.title = (TextView) view.findViewById(R.id.notiTitle);
            this.subtitle = (TextView) view.findViewById(R.id.notiSubTitle);
            this.time = (TextView) view.findViewById(R.id.notiTime);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.notiItem);
            adLayout = view.findViewById(R.id.native_ad_layout_fragment);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setItems(ArrayList list) {
        if (items != null) {
            items.clear();
            items.addAll(list);
            if (!Slave.hasPurchased(activity)) {
                for (int i = 0; i < items.size(); i++) {
                    if (i == 1 || i % 8 == 1 && i > 8) {
                        items.add(i, createEmptyItem());
                    }
                }
            }
        }
        System.out.println("JunkDetailAdapter.performFiltering 111...." + items.size());
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // An empty query passes all of allItems; otherwise an item matches when the lowercased
            // title of its first element contains the lowercased query anywhere, so "pay" matches
            // "Payment due".
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                filteredNotifications = new ArrayList();
                if (constraint == null || constraint.length() == 0) {
                    results.count = allItems.size();
                    results.values = allItems;
                } else {
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < allItems.size(); i++) {
                        ArrayList notification = (ArrayList) allItems.get(i);
                        if (((AppsNotifications) notification.get(0)).title.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredNotifications.add(notification);
                            // count and values are set only on a match, so a query matching
                            // nothing leaves values null and count zero.
                            results.count = filteredNotifications.size();
                            results.values = filteredNotifications;
                        }
                    }
                }
                return results;
            }

            public void publishResults(CharSequence constraint, FilterResults results) {
                System.out.println("NotificationAdapter.publishResults " + results.values);
                // Any match goes through setItems, which pads the results with placeholders again;
                // no match empties items, leaving no rows.
                if (results.values != null || results.count > 0) {
                    System.out.println("JunkDetailAdapter.performFiltering...." + filteredNotifications.size());
                    setItems((ArrayList) results.values);
                    return;
                }
                items.clear();
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must follow the same position rule as the padding loops: type 2 marks an ad placeholder and
     * type 1 a notification, and after a purchase every row is type 1. RecyclerView pools holders
     * by view type, so a holder bound as an ad is not later rebound as a notification.
     */
    @Override
    public int getItemViewType(int position) {
        if (!Slave.hasPurchased(activity)) {
            if (position == 1 || position % 8 == 1 && position > 8) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * The view type is recomputed from the position, so the switch picks notification or ad by the
     * same rule that inserted the placeholders.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final InstallHolder installHolder, int i) {

            System.out.println("JunkDetailAdapter.onBindViewHolder..." + getItemViewType(i));

            switch (getItemViewType(i)) {

                case 1:
                    final ArrayList item = (ArrayList) this.items.get(i);
                    if (item != null) {
                        final AppsNotifications mAppsNotifications = (AppsNotifications) item.get(0);
                        try {
                            // A stored largeIcon byte array takes priority; otherwise the app icon
                            // is looked up by package name, and any exception on either path, such
                            // as an uninstalled package, falls back to the default icon.
                            if (mAppsNotifications.largeIcon != null) {
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(mAppsNotifications.largeIcon, 0,
                                        mAppsNotifications.largeIcon.length);
                                installHolder.icon.setImageBitmap(decodedByte);
                            } else {
                                PackageInfo pi = activity.getPackageManager().getPackageInfo(mAppsNotifications.packageName, PackageManager.GET_PERMISSIONS);
                                Drawable icon = activity.getPackageManager().getApplicationIcon(pi.applicationInfo);

                                if (icon != null) {
                                    installHolder.icon.setImageDrawable(icon);
                                } else {
                                    installHolder.icon.setImageResource(R.drawable.ic_app_default);
                                }
                            }
                        } catch (Exception e) {
                            installHolder.icon.setImageResource(R.drawable.ic_app_default);
                        }
                        // A null or empty title falls back to the app name, which is also the text
                        // the click listener later reads.
                        if (mAppsNotifications.title != null && !mAppsNotifications.title.equals("")) {
                            installHolder.title.setText(mAppsNotifications.title);
                        } else {
                            installHolder.title.setText(mAppsNotifications.appName);
                        }
                        // The first nonempty of text, bigText, subText and htmlText becomes the
                        // subtitle, with htmlText rendered from HTML; if all are empty a fixed
                        // string resource is shown.
                        if (mAppsNotifications.text != null && mAppsNotifications.text.length() > 0) {
                            installHolder.subtitle.setText(mAppsNotifications.text);
                        } else if (mAppsNotifications.bigText != null && mAppsNotifications.bigText.length() > 0) {
                            installHolder.subtitle.setText(mAppsNotifications.bigText);
                        } else if (mAppsNotifications.subText != null && mAppsNotifications.subText.length() > 0) {
                            installHolder.subtitle.setText(mAppsNotifications.subText);
                        } else if (mAppsNotifications.htmlText != null && mAppsNotifications.htmlText.length() > 0) {
                            installHolder.subtitle.setText(Html.fromHtml(mAppsNotifications.htmlText));
                        } else {
                            installHolder.subtitle.setText(activity.getString(R.string.no_additional_information));
                        }
                        // A postTime of 0 leaves the time view empty.
                        installHolder.time.setText("");
                        if (mAppsNotifications.postTime != 0) {
                            calendar.setTimeInMillis(mAppsNotifications.postTime);
                            today.setTimeInMillis(System.currentTimeMillis());
                            // The year and day of year are compared against the bind time.
                            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                                    && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                                // A post from the same calendar day last year has the same day of
                                // year but a different year, so it prints as a date rather than a
                                // time.
                                installHolder.time.setText(timeFormat.format(calendar.getTime()));
                            } else {
                                installHolder.time.setText(dateFormat.format(calendar.getTime()));
                            }
                        }
                        // The listener is set again on every bind so a recycled holder reports the
                        // item now bound; it reads the title from the view, so the app-name
                        // fallback is what gets passed when there is no title.
                        installHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickListener.onConversationClicked(item, installHolder.title.getText().toString());
                            }
                        });
                    }
                    break;
                // default falls through into case 2, so any unexpected view type is shown as an ad
                // row.
                default:
                case 2:
                    installHolder.itemLayout.setVisibility(View.GONE);
                    installHolder.adLayout.setVisibility(View.VISIBLE);
                    // The container is emptied before the banner is added, so rebinding the same
                    // holder never stacks banners.
                    installHolder.adLayout.removeAllViews();
                    installHolder.adLayout.addView(AHandler.getInstance().getBannerView(activity, "Notiblocker_ChatListPage"));
                    break;
            }

    }

    /**
     * Every view type inflates the same row layout; bind then hides the part the type does not
     * use.
     */
    @NonNull
    @Override
    public InstallHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new InstallHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.batlab_notification_list_item, viewGroup, false));
    }

    public static class FetchAllNotification extends AsyncTask<ArrayList, Integer, ArrayList> {


        @SuppressLint("WrongThread")
        @Override
        public ArrayList doInBackground(ArrayList... lists) {
            throw new NullPointerException();
        }


        @Override
        public void onPostExecute(ArrayList applicationNotificationListFinal) {
            super.onPostExecute(applicationNotificationListFinal);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            throw new NullPointerException();
        }
    }
}
