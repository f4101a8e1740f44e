/*
 * Shows a list of installed apps as RecyclerView rows, each with its icon, name and a switch, and
 * lets the user search the list by name. The constructor keeps the given list as the shown list
 * and a copy as the fixed source for searches. The filter builds a fresh list of AppInfo copies
 * from that source and publishes it as the new shown list. Flipping a row's switch adds or removes
 * the app's package name in savedPackages, which each bind also reads to set the switch, so the
 * switch follows savedPackages rather than the recycled view. When a search finds nothing, the
 * activity's empty view replaces its RecyclerView.
 */
package com.app.batterysaver.adapter;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.activity.AppsGroupActivity;
import com.app.batterysaver.util.AppInfo;
import com.app.batterysaver.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppsGroupAdapter extends RecyclerView.Adapter<AppsGroupAdapter.InstallHolder> implements Filterable {
    /**
     * The list rows are bound from and counted by; a search with matches replaces it with a new
     * list, and a search with none clears it in place.
     */
    public List apps;
    public AppsGroupActivity activity;
    public String searchText;
    /**
     * Replaced by a new list at the start of every filter pass, so matches from an earlier pass
     * are never appended to.
     */
    public List filteredApps;
    /**
     * Copy of the constructor's list, taken once; every non-empty search scans this rather than
     * apps, so a narrower query does not search an already narrowed result.
     */
    public ArrayList allApps;
    /**
     * Gets a package name on each bind whose switch is on and on taps of the selection mark, with
     * no duplicate check on those binds, so the same name can appear more than once.
     */
    public ArrayList selectedPackages;
    /**
     * Package names switched on for this group; bind reads it to set each switch, and the switch
     * listener adds a name only if it is absent.
     */
    public ArrayList savedPackages;
    public final String groupName;

    /**
     * apps keeps the caller's list object itself, so an in-place clear from an empty search before
     * any successful one reaches the caller's list, while allApps is a separate copy.
     */
    public AppsGroupAdapter(AppsGroupActivity activity, List apps, String groupName) {
        this.activity = activity;
        this.apps = apps;
        this.allApps = new ArrayList(apps);
        this.groupName = groupName;
        this.selectedPackages = new ArrayList();
        this.savedPackages = new ArrayList();
    }

    @NonNull
    @Override
    public InstallHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new InstallHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.batlab_app_group_list_item, viewGroup, false));
    }

    /**
     * Looks up the icon, name, switch and selection-mark views once per inflated row so later
     * binds reuse them.
     */
    public  class InstallHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView icon;
        public final TextView appName;
        public final SwitchCompat toggle;
        public final ImageView selectedMark;

        public InstallHolder(@NonNull View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.app_logo);
            this.appName = (TextView) view.findViewById(R.id.app_name);
            this.toggle = (SwitchCompat) view.findViewById(R.id.batLabGroupAppToggle);
            this.selectedMark = (ImageView) view.findViewById(R.id.batLabGroupAppClick);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onLongClick(View v) {

            return false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final InstallHolder installHolder, int i) {
        // Position i indexes apps, the shown list, so after a search it is a position within the
        // results, not within allApps.
        final AppInfo it = (AppInfo) this.apps.get(i);
        if (it != null) {
            try {
                // The icon is fetched from the package manager by package name on every bind; a
                // package that is no longer installed throws NameNotFoundException and gets the
                // default icon.
                installHolder.icon.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(((AppInfo) this.apps.get(i)).packageName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installHolder.icon.setImageResource(R.drawable.ic_app_default);
            }
            installHolder.appName.setText(it.appName);
            boolean alreadyCompose = savedPackages.contains(it.packageName);
            installHolder.toggle.setChecked(alreadyCompose);
            alreadyCompose = savedPackages.contains(it.packageName);
            installHolder.selectedMark.setSelected(alreadyCompose);
            // The mark is hidden and the switch shown, so here only the switch can be tapped,
            // although the mark's selected state still mirrors savedPackages.
            installHolder.selectedMark.setVisibility(View.GONE);
            installHolder.toggle.setVisibility(View.VISIBLE);
            if (installHolder.toggle.isChecked()) {
                selectedPackages.add(it.packageName);
            }
            // The switch adds the app to the group or takes it out; the save button stores it.
            installHolder.toggle.setOnClickListener(v -> {
                // A SwitchCompat has already flipped when its click listener runs, so isChecked is
                // the new state: on adds the package if absent, off removes its first occurrence.
                if (installHolder.toggle.isChecked()) {
                    if (!savedPackages.contains(it.packageName)) savedPackages.add(it.packageName);
                } else {
                    savedPackages.remove(it.packageName);
                }
            });
            // Listeners are set again on each bind so a recycled holder acts on the app now bound,
            // captured as it.
            installHolder.selectedMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = installHolder.selectedMark.isSelected();
                    if (!isSelected) {
                        installHolder.selectedMark.setSelected(true);
                        selectedPackages.add(it.packageName);
                    } else {
                        installHolder.selectedMark.setSelected(false);
                        selectedPackages.remove(it.packageName);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }



    /**
     * Each call returns a new Filter; android.widget.Filter runs performFiltering on a worker
     * thread and publishResults on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {


            @SuppressLint("WrongConstant")
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                filteredApps = new ArrayList();
                if (constraint == null || constraint.length() == 0) {
                    results.count = apps.size();
                    results.values = apps;
                } else {

                    // Query and app name are both lowercased with the default locale and matched
                    // by prefix: query "Ca" becomes "ca", so "Calculator" matches and "My Camera"
                    // does not.
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    int i = 0;
                    // i2 holds this pass's index and i moves on by one at the end, so each index
                    // of allApps is visited once, as in a counted for loop.
                    while (true) {
                        int i2 = i;
                        if (i >= allApps.size()  ) {
                            break;
                        }
                        if (String.valueOf(((AppInfo)allApps.get(i)).appName).toLowerCase(Locale.getDefault()).startsWith((String) constraint)) {
                            // Each match becomes a new AppInfo built from the package name with
                            // the source's fields copied over; the icon is drawn into a bitmap and
                            // wrapped in a new BitmapDrawable.
                            filteredApps.add(new AppInfo(((AppInfo) allApps.get(i2)).packageName));
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).installTime = ((AppInfo) allApps.get(i)).installTime;
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).versionCode = ((AppInfo) allApps.get(i)).versionCode;
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).path = ((AppInfo) allApps.get(i)).path;
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).appName = ((AppInfo) allApps.get(i)).appName;
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).setSize(((AppInfo) allApps.get(i)).size);
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).icon = Utility.drawableToBitmap(((AppInfo) allApps.get(i)).iconDrawable);
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).iconDrawable = new BitmapDrawable(((AppInfo) filteredApps.get(filteredApps.size() - 1)).icon);
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).installed = ((AppInfo) allApps.get(i)).installed;
                            ((AppInfo) filteredApps.get(filteredApps.size() - 1)).systemApp = ((AppInfo) allApps.get(i)).systemApp;
                            // count and values are set only on a match, so a query matching
                            // nothing leaves values null and count zero.
                            results.count = filteredApps.size();
                            results.values = filteredApps;
                        }
                        i = i2 + 1;
                    }
                }
                return results;
            }

            @SuppressLint("WrongConstant")
            public void publishResults(CharSequence constraint, FilterResults results) {
                System.out.println("NotificationAdapter.publishResults " + results.values);
                // With query "zz" and no name starting with it, values is null and count zero, so
                // the list is cleared and the empty view replaces the RecyclerView.
                if (results.values != null || results.count > 0) {
                    // The shown list is a copy of this pass's results.
                    apps = new ArrayList((List) results.values);
                    notifyDataSetChanged();
                    activity.getEmptyView().setVisibility(View.GONE);
                    activity.getRecyclerView().setVisibility(View.VISIBLE);
                    return;
                }
                apps.clear();
                activity.getEmptyView().setVisibility(View.VISIBLE);
                activity.getRecyclerView().setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        };
    }
}
