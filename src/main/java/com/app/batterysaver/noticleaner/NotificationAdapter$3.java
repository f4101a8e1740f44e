package com.app.batterysaver.noticleaner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Filter;

import com.app.batterysaver.util.AppInfo;
import com.app.batterysaver.util.Utility;

import java.util.ArrayList;

class NotificationAdapter$3 extends Filter {
    /**
     * The adapter whose list this filter works on.
     */
    public final NotificationAdapter adapter;


    public NotificationAdapter$3(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults localFilterResults = new FilterResults();
        this.adapter.filteredList = new ArrayList();
        // A null or empty query returns the current items list itself, not allItems, with its own
        // count.
        if ((constraint == null) || (constraint.length() == 0)) {
            localFilterResults.count = this.adapter.items.size();
            localFilterResults.values = this.adapter.items;
            return localFilterResults;
        }
        // Case-insensitive prefix match on appName, lowercased in the default locale. A null name
        // is matched as the text "null".
        String str = constraint.toString().toLowerCase();
        // If nothing matches, values stays null and count stays 0. publishResults reads that as
        // "no results".
        for (int i = 0; ; i++) {
            if (i >= this.adapter.allItems.size()) {
                return localFilterResults;
            }
            String s = String.valueOf(((AppInfo) this.adapter.allItems.get(i)).appName);
            if (s.toLowerCase().startsWith(str.toString())) {
                // Each match is copied into a new AppInfo, with its icon converted to a bitmap.
                // The filtered list never shares objects with allItems.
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
                this.adapter.filteredList.add(localAppInfo);
                localFilterResults.count = this.adapter.filteredList.size();
                localFilterResults.values = this.adapter.filteredList;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults filterResults) {
        System.out.println("NotificationAdapter.publishResults "+filterResults.values);
        // No match clears the shown list and swaps the list view for the empty text.
        if ((filterResults.values == null) && (filterResults.count <= 0)) {
            this.adapter.items.clear();
            this.adapter.activity.emptyText.setVisibility(View.VISIBLE);
            this.adapter.activity.recyclerView.setVisibility(View.GONE);
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter.items = (ArrayList) filterResults.values;
        // updateItems then replaces items with a copy of filteredList and reloads the database
        // list.
        this.adapter.updateItems(this.adapter.filteredList);
        this.adapter.activity.emptyText.setVisibility(View.GONE);
        this.adapter.activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
