/*
 * Inflates image_preview and exposes its views by id: a zoomable XuanImageView for the picture, a
 * title and toolbar icon, an ads layout, and the footer and gallery text views. The inflated root
 * is kept as rootView. rootLayout is a separate lookup of R.id.rootLayout, which is the root
 * itself if the root carries that id, since findViewById checks the view it is called on first.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.dorvitra.whatsdelete.R;

/**
 * View binding of image_preview.
 */
public final class ImagePreviewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout rootLayout;
    public final ImageView toolbarIcon;
    public final TextView titleText;
    /**
     * findViewById is generic, so the cast happens at this assignment; a view of another type
     * under this id throws ClassCastException here.
     */
    public final XuanImageView imageView;
    public final LinearLayout adsLayout;
    public final LinearLayout imageLayout;
    public final TextView footerButton;
    public final TextView extraIcon;
    public final TextView footerIcon;
    public final LinearLayout videoGalleryLayout;
    public final TextView optionIcon;
    public final TextView galleryIcon;
    public final TextView galleryButton;

    public ImagePreviewBinding(View rootView) {
        this.rootView = (RelativeLayout) rootView;
        this.rootLayout = rootView.findViewById(R.id.rootLayout);
        this.toolbarIcon = rootView.findViewById(R.id.toolbarIcon);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.imageView = rootView.findViewById(R.id.imageView);
        this.adsLayout = rootView.findViewById(R.id.adsLayout);
        this.imageLayout = rootView.findViewById(R.id.imageLayout);
        this.footerButton = rootView.findViewById(R.id.footerButton);
        this.extraIcon = rootView.findViewById(R.id.extraIcon);
        this.footerIcon = rootView.findViewById(R.id.footerIcon);
        this.videoGalleryLayout = rootView.findViewById(R.id.videoGalleryLayout);
        this.optionIcon = rootView.findViewById(R.id.optionIcon);
        this.galleryIcon = rootView.findViewById(R.id.galleryIcon);
        this.galleryButton = rootView.findViewById(R.id.galleryButton);
    }

    public static ImagePreviewBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent, so the layout params on its XML root take no
        // effect until the caller adds it to a container.
        return new ImagePreviewBinding(inflater.inflate(R.layout.image_preview, null, false));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
