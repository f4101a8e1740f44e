/*
 * Binds the media fragment layout, exposing eleven views under a RelativeLayout root: five
 * Buttons, two LinearLayouts, a RecyclerView, a SwipeRefreshLayout, a HorizontalScrollView and a
 * Spinner. Both inflate overloads hand the new root to bind, which resolves each ID in a fixed
 * order and either builds the binding with all eleven references or throws for the first one not
 * found. The fields are final, so a binding never changes which views it points at.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FragmentMediaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * filter_docs and filter_voice are also IDs in the filter popup layout, where they are
     * LinearLayouts; here each is a Button, which works because bind only searches within the root
     * it is given.
     */
    @NonNull
    public final Button filterDocs;

    @NonNull
    public final Button filterImages;

    @NonNull
    public final Button filterVideos;

    @NonNull
    public final Button filterVoice;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final LinearLayout parentEmpty;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final HorizontalScrollView scroolView;

    @NonNull
    public final Button showAll;

    @NonNull
    public final Spinner spinner;

    /**
     * Five of the arguments are Buttons and two are LinearLayouts, so bind's call must keep this
     * exact order; a swap between same-typed arguments compiles without complaint.
     */
    private FragmentMediaBinding(@NonNull RelativeLayout rootView, @NonNull Button filterDocs,
            @NonNull Button filterImages, @NonNull Button filterVideos, @NonNull Button filterVoice,
            @NonNull LinearLayout llFilter, @NonNull RecyclerView mRecyclerView,
            @NonNull LinearLayout parentEmpty, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull HorizontalScrollView scroolView, @NonNull Button showAll,
            @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.filterDocs = filterDocs;
        this.filterImages = filterImages;
        this.filterVideos = filterVideos;
        this.filterVoice = filterVoice;
        this.llFilter = llFilter;
        this.mRecyclerView = mRecyclerView;
        this.parentEmpty = parentEmpty;
        this.refreshLayout = refreshLayout;
        this.scroolView = scroolView;
        this.showAll = showAll;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root comes back detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done explicitly below, so
        // attachToParent true requires a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMediaBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its ID and is reported below.
        int id;
        missingId: {
            Button filterDocs = rootView.findViewById(R.id.filter_docs);
            if (filterDocs == null) {
                id = R.id.filter_docs;
                break missingId;
            }

            Button filterImages = rootView.findViewById(R.id.filter_images);
            if (filterImages == null) {
                id = R.id.filter_images;
                break missingId;
            }

            Button filterVideos = rootView.findViewById(R.id.filter_videos);
            if (filterVideos == null) {
                id = R.id.filter_videos;
                break missingId;
            }

            Button filterVoice = rootView.findViewById(R.id.filter_voice);
            if (filterVoice == null) {
                id = R.id.filter_voice;
                break missingId;
            }

            LinearLayout llFilter = rootView.findViewById(R.id.ll_filter);
            if (llFilter == null) {
                id = R.id.ll_filter;
                break missingId;
            }

            // findViewById searches the whole subtree, so this RecyclerView may be nested at any
            // depth rather than only as a direct child of the root.
            RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
            if (mRecyclerView == null) {
                id = R.id.mRecyclerView;
                break missingId;
            }

            LinearLayout parentEmpty = rootView.findViewById(R.id.parentEmpty);
            if (parentEmpty == null) {
                id = R.id.parentEmpty;
                break missingId;
            }

            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }

            HorizontalScrollView scroolView = rootView.findViewById(R.id.scrool_view);
            if (scroolView == null) {
                id = R.id.scrool_view;
                break missingId;
            }

            Button showAll = rootView.findViewById(R.id.show_all);
            if (showAll == null) {
                id = R.id.show_all;
                break missingId;
            }

            // Last lookup: reaching the constructor below means none of the eleven lookups
            // returned null.
            Spinner spinner = rootView.findViewById(R.id.spinner);
            if (spinner == null) {
                id = R.id.spinner;
                break missingId;
            }

            return new FragmentMediaBinding((RelativeLayout) rootView, filterDocs, filterImages,
                    filterVideos, filterVoice, llFilter, mRecyclerView, parentEmpty, refreshLayout,
                    scroolView, showAll, spinner);
        }
        // Example: a layout lacking both show_all and spinner reports only show_all, since
        // show_all is looked up first and its break skips the spinner lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
