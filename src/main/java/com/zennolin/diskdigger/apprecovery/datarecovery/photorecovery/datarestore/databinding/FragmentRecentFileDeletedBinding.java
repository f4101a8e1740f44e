/*
 * Inflates fragment_recent_file_deleted and keeps its three count texts, four RecyclerViews,
 * action layouts and ad containers as public final fields. The constructor resolves each by id
 * from the root made by inflate, and getRoot returns that root, so the image, video, audio and all
 * lists can each be set up through the fields without new lookups.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of fragment_recent_file_deleted.
 */
public final class FragmentRecentFileDeletedBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    /**
     * Typed as AppCompatTextView, so the view under this id must be that class or a subclass; a
     * plain TextView would fail the cast at construction.
     */
    public final AppCompatTextView imageCountText;
    public final RecyclerView imageRecyclerView;
    public final AppCompatTextView videoCountText;
    public final RecyclerView videoRecyclerView;
    public final AppCompatTextView audioCountText;
    public final RecyclerView audioRecyclerView;
    public final RecyclerView allRecyclerView;
    public final LinearLayout primaryActionLayout;
    public final LinearLayout secondaryActionLayout;
    public final LinearLayout nativeAdContainer;
    public final LinearLayout admobAdContainer;

    /**
     * Each findViewById result is null when the id is absent and throws ClassCastException when
     * the view's class does not match the field.
     */
    public FragmentRecentFileDeletedBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.imageCountText = rootView.findViewById(R.id.imageCountText);
        this.imageRecyclerView = rootView.findViewById(R.id.imageRecyclerView);
        this.videoCountText = rootView.findViewById(R.id.videoCountText);
        this.videoRecyclerView = rootView.findViewById(R.id.videoRecyclerView);
        this.audioCountText = rootView.findViewById(R.id.audioCountText);
        this.audioRecyclerView = rootView.findViewById(R.id.audioRecyclerView);
        this.allRecyclerView = rootView.findViewById(R.id.allRecyclerView);
        this.primaryActionLayout = rootView.findViewById(R.id.primaryActionLayout);
        this.secondaryActionLayout = rootView.findViewById(R.id.secondaryActionLayout);
        this.nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
        this.admobAdContainer = rootView.findViewById(R.id.admobAdContainer);
    }

    public static FragmentRecentFileDeletedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent for layout parameters but never lets the inflater attach; addView
     * does that when the flag is true and fails on a null parent.
     */
    public static FragmentRecentFileDeletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recent_file_deleted, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentRecentFileDeletedBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
