/*
 * Inflates activity_view_image and keeps its views in public final fields looked up by id in the
 * constructor. Either inflate overload leads to that constructor, and getRoot returns the inflated
 * top view unchanged, which lets callers show it and work on photoView, the other controls and the
 * progress bar through the fields.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of activity_view_image.
 */
public final class ActivityViewImageBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TextView fileNameText;
    public final ImageView photoView;
    public final View viewGallery;
    public final View viewRecover;
    public final View infoButton;
    public final View galleryOpenButton;
    public final View galleryDeleteButton;
    public final View recoverOpenButton;
    public final View recoverButton;
    public final ProgressBar progressBar;
    public final LinearLayout adContainer;

    /**
     * Lookups run once here; a missing id leaves its field null, and a view whose class differs
     * from the field's declared type fails with ClassCastException at this point.
     */
    public ActivityViewImageBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.fileNameText = rootView.findViewById(R.id.fileNameText);
        this.photoView = rootView.findViewById(R.id.photoView);
        this.viewGallery = rootView.findViewById(R.id.viewGallery);
        this.viewRecover = rootView.findViewById(R.id.viewRecover);
        this.infoButton = rootView.findViewById(R.id.infoButton);
        this.galleryOpenButton = rootView.findViewById(R.id.galleryOpenButton);
        this.galleryDeleteButton = rootView.findViewById(R.id.galleryDeleteButton);
        this.recoverOpenButton = rootView.findViewById(R.id.recoverOpenButton);
        this.recoverButton = rootView.findViewById(R.id.recoverButton);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    /**
     * With a null parent the inflater has no container to build layout parameters from, so the
     * root element's layout_ attributes are not turned into layout parameters.
     */
    public static ActivityViewImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and then calling addView keeps the returned view as the layout
     * root in both cases; a true flag requires a non-null parent.
     */
    public static ActivityViewImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_view_image, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityViewImageBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
