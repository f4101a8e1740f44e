/*
 * Keeps the status-posting screen's root, ad holder, preview image, and post and close buttons
 * exactly as the caller passes them in. Nothing is inflated or looked up here, and getRoot returns
 * the root typed as a RelativeLayout.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of activity_post_wa_status.
 */
public final class ActivityPostWaStatusBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout adsLayout;
    public final ImageView previewImage;
    public final RelativeLayout postLayout;
    public final RelativeLayout closeLayout;

    public ActivityPostWaStatusBinding(RelativeLayout root, LinearLayout adsLayout, ImageView previewImage, RelativeLayout postLayout, RelativeLayout closeLayout) {
        this.root = root;
        this.adsLayout = adsLayout;
        this.previewImage = previewImage;
        this.postLayout = postLayout;
        this.closeLayout = closeLayout;
    }

    /**
     * The narrowed return type lets callers use the root as a RelativeLayout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
