/*
 * Binds the image fragment layout, exposing ten views under a RelativeLayout root: three layouts,
 * a RecyclerView, two TextViews, a FloatingActionButton, a HorizontalScrollView and two Buttons.
 * Callers get an instance only through inflate or bind; both inflate overloads end in bind, which
 * looks the ten IDs up one by one in declaration order. A binding either holds all ten non-null
 * references or is never created, because the first failed lookup throws instead.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.q4u.vewdeletedmessage.R;

public final class FragmentImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every field here it is final and assigned once by the constructor, so it keeps pointing
     * at the view found at bind time.
     */
    @NonNull
    public final RelativeLayout above10Permission;

    @NonNull
    public final RecyclerView allPost;

    @NonNull
    public final TextView allowDocPermission;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final LinearLayout llWaBigContainer;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final HorizontalScrollView scroolView;

    @NonNull
    public final Button statusImages;

    @NonNull
    public final Button statusVideo;

    @NonNull
    public final TextView tvNoStatus;

    /**
     * Only bind calls this private constructor, and its ten view arguments are positional:
     * statusImages and statusVideo are both Button, so swapping them in bind's call would still
     * compile but cross the two fields.
     */
    private FragmentImageBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout above10Permission, @NonNull RecyclerView allPost,
            @NonNull TextView allowDocPermission, @NonNull FloatingActionButton fab,
            @NonNull LinearLayout llWaBigContainer, @NonNull RelativeLayout rlContainer,
            @NonNull HorizontalScrollView scroolView, @NonNull Button statusImages,
            @NonNull Button statusVideo, @NonNull TextView tvNoStatus) {
        this.rootView = rootView;
        this.above10Permission = above10Permission;
        this.allPost = allPost;
        this.allowDocPermission = allowDocPermission;
        this.fab = fab;
        this.llWaBigContainer = llWaBigContainer;
        this.rlContainer = rlContainer;
        this.scroolView = scroolView;
        this.statusImages = statusImages;
        this.statusVideo = statusVideo;
        this.tvNoStatus = tvNoStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params to the inflated root without attaching it; attaching is
        // done by addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its ID and is reported below.
        int id;
        missingId: {
            RelativeLayout above10Permission = rootView.findViewById(R.id.above_10_permission);
            if (above10Permission == null) {
                id = R.id.above_10_permission;
                break missingId;
            }

            RecyclerView allPost = rootView.findViewById(R.id.all_post);
            if (allPost == null) {
                id = R.id.all_post;
                break missingId;
            }

            TextView allowDocPermission = rootView.findViewById(R.id.allow_doc_permission);
            if (allowDocPermission == null) {
                id = R.id.allow_doc_permission;
                break missingId;
            }

            // The assignment casts to the Material FloatingActionButton, so the layout must
            // declare that class under this ID or binding throws ClassCastException.
            FloatingActionButton fab = rootView.findViewById(R.id.fab);
            if (fab == null) {
                id = R.id.fab;
                break missingId;
            }

            LinearLayout llWaBigContainer = rootView.findViewById(R.id.ll_wa_big_container);
            if (llWaBigContainer == null) {
                id = R.id.ll_wa_big_container;
                break missingId;
            }

            RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
            if (rlContainer == null) {
                id = R.id.rl_container;
                break missingId;
            }

            // The lookup uses the ID exactly as spelled in the layout, scrool_view, and the field
            // name mirrors that spelling.
            HorizontalScrollView scroolView = rootView.findViewById(R.id.scrool_view);
            if (scroolView == null) {
                id = R.id.scrool_view;
                break missingId;
            }

            Button statusImages = rootView.findViewById(R.id.status_images);
            if (statusImages == null) {
                id = R.id.status_images;
                break missingId;
            }

            Button statusVideo = rootView.findViewById(R.id.status_video);
            if (statusVideo == null) {
                id = R.id.status_video;
                break missingId;
            }

            TextView tvNoStatus = rootView.findViewById(R.id.tv_no_status);
            if (tvNoStatus == null) {
                id = R.id.tv_no_status;
                break missingId;
            }

            // The root cast requires the fragment_image layout to have a RelativeLayout root; a
            // mismatch throws ClassCastException only after all ten lookups have succeeded.
            return new FragmentImageBinding((RelativeLayout) rootView, above10Permission, allPost,
                    allowDocPermission, fab, llWaBigContainer, rlContainer, scroolView,
                    statusImages, statusVideo, tvNoStatus);
        }
        // Example: if above_10_permission is present but all_post is absent, the block ends at the
        // second lookup and the message carries all_post's full resource name, whatever later
        // views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
