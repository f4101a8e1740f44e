package com.app.batterysaver.noticleaner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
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
import com.app.batterysaver.room.repository.NotificationRepo;
import com.app.batterysaver.util.AppInfo;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewInflater;

/**
 * One row per app with a switch. The switch is on when the package is absent from NotificationDB's
 * list, and the list can be narrowed by name prefix.
 */
public class NotificationAdapter extends RecyclerView.Adapter implements Filterable {

    public final ArrayList unselectedApps;
    @Override
    public final Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new NotificationAdapter$3(this);
    }

    public final NotificationDB database;
    public List items;
    public final NotificationPreference preferences;
    public final NotificationCleanerActivity activity;
    public ArrayList<String> mutedPackages;
    public final Context context;
    public int lastAnimatedPosition = -1;
    public List filteredList;
    public final ArrayList allItems;
    public final ArrayList selectedApps;

    public NotificationAdapter(NotificationCleanerActivity activity, Context context, List items) {

        this.activity = activity;
        this.context = context;
        // items is what is shown and is replaced by filtering. allItems stays the constructor's
        // copy and is what the filter searches.
        this.items = new ArrayList(items);
        this.allItems = new ArrayList(items);
        database = new NotificationDB(context);
        mutedPackages = database.getPackageNames();
        new NotificationRepo(this.context);
        preferences = new NotificationPreference(context);
        new MediaPreferences(context);
        unselectedApps= new ArrayList();
        selectedApps= new ArrayList();
        // Splits apps by whether the database lists their package. Every element must be an
        // AppInfo, or the cast throws.
        for (AppInfo temp:(List<AppInfo>)items){
            if (!mutedPackages.contains(temp.packageName)){
                unselectedApps.add(temp);
            }
            else {
                selectedApps.add(temp);
            }
        }
    }

    /**
     * Also reloads the package list from the database. Any exception is swallowed, leaving the
     * previous items and list.
     */
    public final void updateItems(List newItems) {
        try {
            items = new ArrayList<>(newItems);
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
                Drawable applicationIcon = context.getPackageManager().getApplicationIcon(((AppInfo) items.get(position)).packageName);
                installHolder.iconView.setImageDrawable(applicationIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installHolder.iconView.setImageResource(2131232120);
            }
            installHolder.nameView.setText(n.appName);
            // When the database lists no packages, every switch is off. Otherwise a switch is on
            // for each unlisted package.
            if (mutedPackages.size() > 0) {

                Log.d("TAG", "onBindViewHolder2345545: 001"+!mutedPackages.contains(n.packageName));
                installHolder.toggleSwitch.setChecked(!mutedPackages.contains(n.packageName));

            } else {
                installHolder.toggleSwitch.setChecked(false);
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
            installHolder.toggleSwitch.setOnCheckedChangeListener(
                    new NotificationToggleListener(this, installHolder,n)
            );
        }
        System.out.println("NotificationAdapter.onBindViewHolder ");
        // Same one-time animation rule as in the detail adapter.
        if (position > lastAnimatedPosition) {
            installHolder.itemLayout.startAnimation(AnimationUtils.loadAnimation(context, 2130772013));
            lastAnimatedPosition = position;
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, 2131558876, viewGroup, false);
        return new InstallHolder(view);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        InstallHolder installHolder = (InstallHolder) viewHolder;
        super.onViewDetachedFromWindow(installHolder);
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

}
