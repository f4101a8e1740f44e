/*
 * Binds the filter popup layout: a LinearLayout root holding five LinearLayout views found by ID.
 * Callers inflate through either inflate overload or pass an existing view to bind, and both paths
 * end in bind, so a binding exists only once all five lookups succeed. The fields are final and
 * keep the same view references for the binding's life.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FilterPopwindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout filterAll;

    @NonNull
    public final LinearLayout filterDocs;

    @NonNull
    public final LinearLayout filterImage;

    @NonNull
    public final LinearLayout filterVideo;

    @NonNull
    public final LinearLayout filterVoice;

    private FilterPopwindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterAll,
            @NonNull LinearLayout filterDocs, @NonNull LinearLayout filterImage,
            @NonNull LinearLayout filterVideo, @NonNull LinearLayout filterVoice) {
        this.rootView = rootView;
        this.filterAll = filterAll;
        this.filterDocs = filterDocs;
        this.filterImage = filterImage;
        this.filterVideo = filterVideo;
        this.filterVoice = filterVoice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterPopwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater give the root layout params suited to
        // that parent without adding it; addView below does the attaching, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.filter_popwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterPopwindowBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its ID and is reported below.
        int id;
        missingId: {
            // findViewById searches the root and every descendant, so these views may sit at any
            // depth; the result is cast on assignment, so a view with this ID but another type
            // throws ClassCastException.
            LinearLayout filterAll = rootView.findViewById(R.id.filter_all);
            if (filterAll == null) {
                id = R.id.filter_all;
                break missingId;
            }

            LinearLayout filterDocs = rootView.findViewById(R.id.filter_docs);
            if (filterDocs == null) {
                id = R.id.filter_docs;
                break missingId;
            }

            LinearLayout filterImage = rootView.findViewById(R.id.filter_image);
            if (filterImage == null) {
                id = R.id.filter_image;
                break missingId;
            }

            LinearLayout filterVideo = rootView.findViewById(R.id.filter_video);
            if (filterVideo == null) {
                id = R.id.filter_video;
                break missingId;
            }

            LinearLayout filterVoice = rootView.findViewById(R.id.filter_voice);
            if (filterVoice == null) {
                id = R.id.filter_voice;
                break missingId;
            }

            // Constructor arguments are positional and all five share one type, so swapping two
            // here would still compile but bind the wrong views.
            return new FilterPopwindowBinding((LinearLayout) rootView, filterAll, filterDocs,
                    filterImage, filterVideo, filterVoice);
        }
        // getResourceName turns the numeric ID into its full resource name for the message; for
        // example, with filter_all and filter_docs present but filter_image absent, the message
        // names filter_image even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
