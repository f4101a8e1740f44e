/*
 * Keeps the download screen's root, banner holder, and cancel and copy buttons exactly as the
 * caller passes them in. Nothing is inflated or looked up here, and getRoot returns the root.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of activity_attachment_download.
 */
public final class ActivityAttachmentDownloadBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout banner;
    public final RelativeLayout cancel;
    public final RelativeLayout copy;

    public ActivityAttachmentDownloadBinding(RelativeLayout rootView, LinearLayout banner, RelativeLayout cancel, RelativeLayout copy) {
        this.rootView = rootView;
        this.banner = banner;
        this.cancel = cancel;
        this.copy = copy;
    }

    /**
     * The narrowed return type lets callers use the root as a RelativeLayout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
