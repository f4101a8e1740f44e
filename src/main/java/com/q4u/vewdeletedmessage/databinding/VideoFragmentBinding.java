/*
 * Binds the video_fragment layout and exposes a LinearLayout, a RecyclerView, a Toolbar and a
 * TextView found under a RelativeLayout root. inflate produces the tree and passes it to bind.
 * bind resolves the four children in order and casts the root only while constructing the binding.
 * A missing child surfaces as a NullPointerException that names its resource, and the fields stay
 * fixed from then on.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class VideoFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adsbanner;

    /**
     * bind only looks this view up; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbarMain;

    @NonNull
    public final TextView txtNoitem;

    private VideoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
                                 @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbarMain,
                                 @NonNull TextView txtNoitem) {
        this.rootView = rootView;
        this.adsbanner = adsbanner;
        this.recyclerView = recyclerView;
        this.toolbarMain = toolbarMain;
        this.txtNoitem = txtNoitem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attaching is never left to the inflater, so root is this layout's own root view.
        View root = inflater.inflate(R.layout.video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFragmentBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.adsbanner;
            // Lookups stop at the first null: once adsbanner is missing, later ids such as
            // txt_noitem are never tried.
            LinearLayout adsbanner = rootView.findViewById(id);
            if (adsbanner == null) {
                break missingId;
            }

            id = R.id.recycler_View;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_main;
            Toolbar toolbarMain = rootView.findViewById(id);
            if (toolbarMain == null) {
                break missingId;
            }

            id = R.id.txt_noitem;
            TextView txtNoitem = rootView.findViewById(id);
            if (txtNoitem == null) {
                break missingId;
            }

            // Unlike VideoControlerBinding, the root is cast only after all four lookups, so a
            // missing child is reported before a wrong root type.
            return new VideoFragmentBinding((RelativeLayout) rootView, adsbanner, recyclerView, toolbarMain,
                    txtNoitem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
