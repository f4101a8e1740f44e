/*
 * Inflates fragment_audios and caches its toolbar, RecyclerView, progress bars and action views in
 * public final fields found by id in the constructor. Each inflate overload builds the root and
 * hands it to the constructor, and getRoot returns that root, so it can serve as a fragment's view
 * while the list and the two progress bars are driven through the fields.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of fragment_audios.
 */
public final class FragmentAudiosBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final LinearLayout bannerContainer;
    public final RecyclerView rvMainDeviceItems;
    /**
     * Several controls are held as plain View, so their layout class can change without touching
     * this binding, but callers need a cast for anything beyond View members.
     */
    public final View ivSelectAll;
    public final View recoveredItems;
    public final View tvRecover1;
    public final View tvDeleteAll;
    public final View filter;
    public final View listContainer;
    public final View noItems;
    public final TextView itemsSummary;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarDelete;

    /**
     * The ProgressBar and RecyclerView fields are cast from the generic lookup, so a mismatched
     * view class under those ids throws ClassCastException here; missing ids give null.
     */
    public FragmentAudiosBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.bannerContainer = rootView.findViewById(R.id.bannerContainer);
        this.rvMainDeviceItems = rootView.findViewById(R.id.rvMainDeviceItems);
        this.ivSelectAll = rootView.findViewById(R.id.ivSelectAll);
        this.recoveredItems = rootView.findViewById(R.id.recoveredItems);
        this.tvRecover1 = rootView.findViewById(R.id.tvRecover1);
        this.tvDeleteAll = rootView.findViewById(R.id.tvDeleteAll);
        this.filter = rootView.findViewById(R.id.filter);
        this.listContainer = rootView.findViewById(R.id.listContainer);
        this.noItems = rootView.findViewById(R.id.noItems);
        this.itemsSummary = rootView.findViewById(R.id.itemsSummary);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressBarDelete = rootView.findViewById(R.id.progressBarDelete);
    }

    public static FragmentAudiosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; addView attaches afterwards
     * when asked, and throws on a null parent.
     */
    public static FragmentAudiosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_audios, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentAudiosBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
