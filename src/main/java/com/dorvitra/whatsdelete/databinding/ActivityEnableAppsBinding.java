/*
 * Holds the messenger-list screen's views. inflate builds activity_enable_apps with no parent and
 * passes the root to the private constructor. The constructor casts the root to LinearLayout and
 * looks each child up once by id. The search bar's views live in a nested binding built from the
 * searchLayout view, so they are reached through searchBar rather than as fields here.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * Binding for activity_enable_apps: the messenger list with its search bar, permission panel and
 * ad holder.
 */
public final class ActivityEnableAppsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageView searchIcon;
    public final LayoutSearchBarBinding searchBar;
    public final LinearLayout permissionLayout;
    public final ImageView ivCheckbox;
    public final TextView allowText;
    public final TextView loadingText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutNoData;
    public final TextView actionButton;
    public final LinearLayout adsContainer;

    /**
     * Private, so every instance comes from inflate with a freshly inflated root.
     */
    private ActivityEnableAppsBinding(View root) {
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.root = (LinearLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.searchIcon = root.findViewById(R.id.searchIcon);
        // The nested binding is built from the view with id searchLayout; whatever findViewById
        // returns for that id is what gets bound.
        this.searchBar = LayoutSearchBarBinding.bind(root.findViewById(R.id.searchLayout));
        this.permissionLayout = root.findViewById(R.id.permissionLayout);
        this.ivCheckbox = root.findViewById(R.id.ivCheckbox);
        this.allowText = root.findViewById(R.id.allowText);
        this.loadingText = root.findViewById(R.id.loadingText);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.layoutNoData = root.findViewById(R.id.layoutNoData);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.adsContainer = root.findViewById(R.id.adsContainer);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityEnableAppsBinding inflate(LayoutInflater inflater) {
        return new ActivityEnableAppsBinding(inflater.inflate(R.layout.activity_enable_apps, null, false));
    }
}
