/*
 * Inflates one media_item cell, a FrameLayout holding the thumbnail image and video, document,
 * voice and check layouts, each found by id.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of media_item.
 */
public final class MediaItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final LinearLayout videoLayout;
    public final LinearLayout docLayout;
    public final LinearLayout voiceLayout;
    public final LinearLayout checkLayout;

    public MediaItemBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        this.imageView = rootView.findViewById(R.id.imageView);
        this.videoLayout = rootView.findViewById(R.id.videoLayout);
        this.docLayout = rootView.findViewById(R.id.docLayout);
        this.voiceLayout = rootView.findViewById(R.id.voiceLayout);
        this.checkLayout = rootView.findViewById(R.id.checkLayout);
    }

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view that inflate returns is wrapped directly. With attachToParent true, inflate
        // returns the parent, so the FrameLayout cast and the lookups apply to the parent instead
        // of the new cell. Passing false keeps the binding on the cell itself.
        return new MediaItemBinding(inflater.inflate(R.layout.media_item, parent, attachToParent));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
