/*
 * Wraps an inflated adapter_language row through bind(). It caches the name text, the icon and the
 * selected marker found by id in the given view.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * Binding for adapter_language: one language row.
 */
public final class AdapterLanguageBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout rlLanguage;
    public final TextView tvLanguageName;
    public final AppCompatImageView ivLanguageIcon;
    public final ImageView ivSelected;

    private AdapterLanguageBinding(RelativeLayout root) {
        this.root = root;
        // rlLanguage and root are the same RelativeLayout, so a listener or change set through
        // either one acts on the single row view.
        this.rlLanguage = root;
        this.tvLanguageName = root.findViewById(R.id.languageRowName);
        this.ivLanguageIcon = root.findViewById(R.id.languageRowIcon);
        this.ivSelected = root.findViewById(R.id.languageRowSelected);
    }

    public static AdapterLanguageBinding bind(View root) {
        // The row root must be a RelativeLayout; any other view type throws ClassCastException
        // before the constructor runs.
        return new AdapterLanguageBinding((RelativeLayout) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
