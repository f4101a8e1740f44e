/*
 * Wraps an included search bar view passed to bind(). It caches the back button, the text input
 * and the action text found under that view.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * Binding for the included layout_search_bar; searchLayout is its root.
 */
public final class LayoutSearchBarBinding implements ViewBinding {
    public final LinearLayout searchLayout;
    public final ImageView searchBackButton;
    public final EditText searchInput;
    public final TextView searchActionText;

    private LayoutSearchBarBinding(View root) {
        // The given view is taken as the bar's own root, and the cast throws ClassCastException
        // for any view that is not a LinearLayout.
        this.searchLayout = (LinearLayout) root;
        this.searchBackButton = root.findViewById(R.id.searchBackButton);
        this.searchInput = root.findViewById(R.id.searchInput);
        this.searchActionText = root.findViewById(R.id.searchActionText);
    }

    @Override
    public View getRoot() {
        return searchLayout;
    }

    public static LayoutSearchBarBinding bind(View root) {
        return new LayoutSearchBarBinding(root);
    }
}
