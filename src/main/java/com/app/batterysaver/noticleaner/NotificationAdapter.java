/*
 * Shows installed apps, each with a switch that chooses whether that app's notifications are
 * cleaned, and filters the rows by app name. Muted packages are read from NotificationDB, and a
 * listed package shows its switch off. Turning a switch on passes through a credit dialog, whose
 * ToggleOnCallback deletes the package from the database, updates mutedPackages and broadcasts a
 * command; turning a switch off inserts the package. AppFilter builds its matches from allItems,
 * and publishResults hands them to updateItems, which copies the list and reloads mutedPackages.
 * The result also toggles the activity's empty text and RecyclerView.
 */
package com.app.batterysaver.noticleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.engine.ConstantsKt;
import com.app.batterysaver.room.repository.NotificationRepo;
import com.app.batterysaver.util.AppInfo;
import com.app.batterysaver.util.Utility;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.creditsystem.CreditSystemAdsEventUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Apps not in the database at construction; the switch handlers do not change this list.
     */
    public final ArrayList unselectedApps;
    @Override
    public final Filter getFilter() {
        return new AppFilter(this);
    }

    public final NotificationDB database;
    /**
     * The rows currently shown; replaced on each filter result, while allItems keeps the
     * unfiltered list.
     */
    public List items;
    public final NotificationPreference preferences;
    public final NotificationCleanerActivity activity;
    /**
     * Package names read from the database and kept in step with it by the switch handlers;
     * membership decides each switch's state.
     */
    public ArrayList<String> mutedPackages;
    public final Context context;
    public int lastAnimatedPosition = -1;
    public List filteredList;
    public final ArrayList allItems;
    public final ArrayList selectedApps;

    public NotificationAdapter(NotificationCleanerActivity activity, Context context, List items) {

        this.activity = activity;
        this.context = context;
        // items and allItems are separate copies, so filtering that replaces or clears items
        // leaves the full list intact.
        this.items = new ArrayList(items);
        this.allItems = new ArrayList(items);
        database = new NotificationDB(context);
        mutedPackages = database.getPackageNames();
        new NotificationRepo(this.context);
        preferences = new NotificationPreference(context);
        new MediaPreferences(context);
        unselectedApps= new ArrayList();
        selectedApps= new ArrayList();
        // Every element is treated as AppInfo; anything else fails here with a ClassCastException.
        for (AppInfo temp:(List<AppInfo>)items){
            if (!mutedPackages.contains(temp.packageName)){
                unselectedApps.add(temp);
            }
            else {
                selectedApps.add(temp);
            }
        }
    }

    public final void updateItems(List newItems) {
        try {
            // Copying means a later items.clear() in publishResults cannot empty allItems, even
            // when the filter handed allItems back.
            items = new ArrayList<>(newItems);
            // Re-reading the database picks up switch changes made since construction before the
            // rows rebind.
            mutedPackages = database.getPackageNames();
            notifyDataSetChanged();
        } catch (Exception unused) {
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final InstallHolder installHolder = (InstallHolder) viewHolder;
        final AppInfo n = (AppInfo) items.get(position);
        Context context = this.context;
        if (n != null) {
            try {
                // An app uninstalled since the list was built throws NameNotFoundException and
                // gets the default icon.
                Drawable applicationIcon = context.getPackageManager().getApplicationIcon(((AppInfo) items.get(position)).packageName);
                installHolder.iconView.setImageDrawable(applicationIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installHolder.iconView.setImageResource(R.drawable.ic_app_default);
            }
            installHolder.nameView.setText(n.appName);
            // When the database lists no packages, every switch is on. Otherwise a switch is on
            // for each unlisted package.
            // The previous row's listener must not see this row's state.
            installHolder.toggleSwitch.setOnCheckedChangeListener(null);
            if (mutedPackages.size() > 0) {

                Log.d("TAG", "onBindViewHolder2345545: 001"+!mutedPackages.contains(n.packageName));
                installHolder.toggleSwitch.setChecked(!mutedPackages.contains(n.packageName));

            } else {
                installHolder.toggleSwitch.setChecked(true);
            }
            installHolder.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!preferences.isNotificationEnabled() && isChecked) {
                        installHolder.toggleSwitch.setChecked(false);
                    }
                }
            });
            // Replaced on every bind, so the listener always holds this row's AppInfo.
            // On: the credit gate, then the app is cleaned. Off: the app is kept (apps_list).
            installHolder.toggleSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked && !preferences.isNotificationEnabled()) {
                    // This setChecked(false) calls the listener again with false, which reaches
                    // the last branch and records the package only if it is not already muted.
                    button.setChecked(false);
                } else if (isChecked) {
                    // The switch already shows on while the dialog is open. The package stays in
                    // mutedPackages until onContinue removes it, so a setChecked(false) from
                    // onCancel re-enters this listener and changes nothing.
                    new CreditSystemAdsEventUtils((Activity) this.context).showRemoveAdsDialog("Notisave", "appswitchclick", 0,
                            new ToggleOnCallback(this, installHolder.toggleSwitch, n));
                } else if (!mutedPackages.contains(n.packageName)) {
                    database.insertPackage(n.packageName);
                    mutedPackages.add(n.packageName);
                }
            });
        }
        System.out.println("NotificationAdapter.onBindViewHolder ");
        // Filtering does not reset lastAnimatedPosition, so rows at positions already animated
        // appear without the slide.
        if (position > lastAnimatedPosition) {
            installHolder.itemLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.up_slide_gradually));
            lastAnimatedPosition = position;
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_app_item_cleaner, viewGroup, false);
        return new InstallHolder(view);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        InstallHolder installHolder = (InstallHolder) viewHolder;
        super.onViewDetachedFromWindow(installHolder);
        // Stops a running slide when the row leaves the window, so a recycled view starts still.
        installHolder.itemLayout.clearAnimation();
    }

    public class InstallHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView iconView;
        public final LinearLayout itemLayout;
        public final TextView nameView;
        public final SwitchCompat toggleSwitch;

        public InstallHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.item_layout);
            iconView = view.findViewById(R.id.app_icon);
            nameView = view.findViewById(R.id.title);
            toggleSwitch = view.findViewById(R.id.toggle_switch);

        }


        @Override
        public final void onClick(View view) {

        }

        @Override
        public final boolean onLongClick(View view) {
            return false;
        }
    }

    /**
     * Receives the credit dialog's outcome for one row; it keeps the switch and the AppInfo
     * captured when the switch was turned on.
     */
    static final class ToggleOnCallback implements CreditSystemAdsEventUtils.RewardedContinueCallback {
        public final NotificationAdapter adapter;
        public final SwitchCompat toggle;

        public final AppInfo appInfo;

        ToggleOnCallback(NotificationAdapter adapter, SwitchCompat toggle, AppInfo n) {
            this.adapter = adapter;
            this.toggle = toggle;
            appInfo= n;

        }

        @Override
        public final void onContinue() {
            // The switch is already on, so this call fires no listener; CompoundButton notifies
            // only on an actual change.
            this.toggle.setChecked(true);
            // Deletes the package's row from "apps_list" through the writable database; deleted
            // holds the number of removed rows, 0 if the package was not listed.
            int deleted = this.adapter.database.getWritableDatabase().delete("apps_list", "package_name = ?", new String[]{appInfo.packageName});

            System.out.println("NotificationDB.deletePackageFromList "+deleted);
            this.adapter.mutedPackages.remove(appInfo.packageName);
            // The "add_existing" command is sent only after the database row and the list entry
            // are gone.
            this.adapter.context.sendBroadcast(new Intent("com.quantum.android.NOTIFICATION_ACTION").putExtra("command", "add_existing"));
        }

        @Override
        public final void onCancel() {
            // Turning the switch off re-enters the row listener with false; the package is still
            // muted, so nothing is written.
            this.toggle.setChecked(false);
        }

        @Override
        public final void onFailed(String error) {
            // The error string goes to handleDeepLink with the adapter's context, and the switch
            // is left as it is.
            ConstantsKt.handleDeepLink(this.adapter.context, error);
        }
    }

    static final class AppFilter extends Filter {
        /**
         * The adapter whose list this filter works on.
         */
        public final NotificationAdapter adapter;


        AppFilter(NotificationAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Filter runs this on a worker thread; publishResults then runs on the main thread.
         */
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            FilterResults localFilterResults = new FilterResults();
            List filtered = new ArrayList();
            // A null or empty query returns allItems with its own count.
            if ((constraint == null) || (constraint.length() == 0)) {
                localFilterResults.count = this.adapter.allItems.size();
                localFilterResults.values = this.adapter.allItems;
                return localFilterResults;
            }
            String str = constraint.toString().toLowerCase();
            // The loop ends only through the return once i passes the last index. Matching is a
            // case-insensitive prefix test: the query "ca" keeps "Camera" and "Calendar" but not
            // "Chrome".
            for (int i = 0; ; i++) {
                if (i >= this.adapter.allItems.size()) {
                    return localFilterResults;
                }
                String s = String.valueOf(((AppInfo) this.adapter.allItems.get(i)).appName);
                if (s.toLowerCase().startsWith(str.toString())) {
                    // Each match is a new AppInfo with copied fields; the icon is turned into a
                    // Bitmap and wrapped in a fresh BitmapDrawable.
                    AppInfo localAppInfo = new AppInfo(((AppInfo) this.adapter.allItems.get(i)).packageName);
                    localAppInfo.installTime = ((AppInfo) this.adapter.allItems.get(i)).installTime;
                    localAppInfo.versionCode = ((AppInfo) this.adapter.allItems.get(i)).versionCode;
                    localAppInfo.path = ((AppInfo) this.adapter.allItems.get(i)).path;
                    localAppInfo.appName = ((AppInfo) this.adapter.allItems.get(i)).appName;
                    localAppInfo.setSize(((AppInfo) this.adapter.allItems.get(i)).size);
                    Bitmap bitmap = localAppInfo.icon = Utility.drawableToBitmap(((AppInfo) this.adapter.allItems.get(i)).iconDrawable);
                    localAppInfo.iconDrawable = new BitmapDrawable(bitmap);
                    localAppInfo.installed = ((AppInfo) this.adapter.allItems.get(i)).installed;
                    localAppInfo.systemApp = ((AppInfo) this.adapter.allItems.get(i)).systemApp;
                    filtered.add(localAppInfo);
                    // values and count are set only on a match, so a query with no match leaves
                    // values null and count 0.
                    localFilterResults.count = filtered.size();
                    localFilterResults.values = filtered;
                }
            }
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults filterResults) {
            System.out.println("NotificationAdapter.publishResults "+filterResults.values);
            // The empty branch shows the activity's empty text; null values with count 0 arise
            // only from a non-empty query that matches nothing.
            if ((filterResults.values == null) && (filterResults.count <= 0)) {
                this.adapter.items.clear();
                this.adapter.activity.emptyText.setVisibility(View.VISIBLE);
                this.adapter.activity.recyclerView.setVisibility(View.GONE);
                this.adapter.notifyDataSetChanged();
                return;
            }
            // The filtered list is assigned here and then copied by updateItems, which also
            // reloads mutedPackages and notifies.
            this.adapter.items = (ArrayList) filterResults.values;
            this.adapter.filteredList = (List) filterResults.values;
            this.adapter.updateItems(this.adapter.filteredList);
            this.adapter.activity.emptyText.setVisibility(View.GONE);
            this.adapter.activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
