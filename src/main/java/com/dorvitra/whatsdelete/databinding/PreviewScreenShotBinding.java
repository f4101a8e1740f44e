/*
 * Holds a ConstraintLayout root and its toolbar, both passed in by the caller; with no inflate or
 * lookups here, nothing checks that either view is non-null.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PreviewScreenShotBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public PreviewScreenShotBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
