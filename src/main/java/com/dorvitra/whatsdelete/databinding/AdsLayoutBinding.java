/*
 * Holds a LinearLayout root and its ad container; it has no inflate, so callers build it from
 * views they already found, without null checks.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AdsLayoutBinding implements ViewBinding {

    public final LinearLayout root;

    public final LinearLayout adsContainer;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public AdsLayoutBinding(LinearLayout root, LinearLayout adsContainer) {
        this.root = root;
        this.adsContainer = adsContainer;
    }
}
