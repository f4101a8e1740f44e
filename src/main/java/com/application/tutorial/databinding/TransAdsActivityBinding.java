/*
 * View binding with a single LinearLayout, which is both its only field and the root view that
 * getRoot returns.
 */
package com.application.tutorial.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class TransAdsActivityBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public TransAdsActivityBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
