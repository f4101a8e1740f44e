/*
 * Inflates fragment_videos and keeps its banner layout, RecyclerView, toolbar, progress bars and
 * action views in public final fields found by id in the constructor. Either inflate overload
 * leads there, and getRoot returns the same root, so the list, the toolbar and the two progress
 * bars are reached through the fields without searching the tree again.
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
 * View binding of fragment_videos.
 */
public final class FragmentVideosBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout layBanner;
    public final RecyclerView rvMediaFiles;
    public final Toolbar toolbarToggler;
    /**
     * Held as plain View; only View members such as click listeners and visibility are available
     * without a cast.
     */
    public final View toolbarLeft;
    public final View toolbarRight;
    public final View ivDeleteOne;
    public final View recoveredItems;
    public final View filter;
    public final View listContainer;
    public final View noItems;
    public final TextView tvPhotoSize;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarDelete;
    public final View viewBottom;

    /**
     * Typed fields cast the generic lookup result, so a LinearLayout, RecyclerView, Toolbar or
     * ProgressBar id bound to another class throws ClassCastException here; an absent id yields
     * null.
     */
    public FragmentVideosBinding(View rootView) {
        this.rootView = rootView;
        this.layBanner = rootView.findViewById(R.id.layBanner);
        this.rvMediaFiles = rootView.findViewById(R.id.rvMediaFiles);
        this.toolbarToggler = rootView.findViewById(R.id.toolbarToggler);
        this.toolbarLeft = rootView.findViewById(R.id.toolbarLeft);
        this.toolbarRight = rootView.findViewById(R.id.toolbarRight);
        this.ivDeleteOne = rootView.findViewById(R.id.ivDeleteOne);
        this.recoveredItems = rootView.findViewById(R.id.recoveredItems);
        this.filter = rootView.findViewById(R.id.filter);
        this.listContainer = rootView.findViewById(R.id.listContainer);
        this.noItems = rootView.findViewById(R.id.noItems);
        this.tvPhotoSize = rootView.findViewById(R.id.tvPhotoSize);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressBarDelete = rootView.findViewById(R.id.progressBarDelete);
        this.viewBottom = rootView.findViewById(R.id.viewBottom);
    }

    /**
     * No parent is passed, so the root's layout_ attributes produce no layout parameters during
     * inflation.
     */
    public static FragmentVideosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent informs layout parameters only; addView attaches when asked and throws on a null
     * parent.
     */
    public static FragmentVideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_videos, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentVideosBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
