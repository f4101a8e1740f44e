/*
 * Implements ViewBinding without any bound views, so getRoot always returns null.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SingletapLayoutBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
