/*
 * Keeps the language screen's root layout, top ad holder, done button, language list and toolbar
 * exactly as the caller passes them in. The caller must inflate activity_language and look each
 * view up first, because nothing is found here. getRoot returns the root layout.
 */
package com.application.appsrc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of activity_language.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout adTop;
    public final TextView btnDone;
    public final RecyclerView lstLanguage;
    public final MaterialToolbar toolbar;

    public ActivityLanguageBinding(RelativeLayout rootView, LinearLayout adTop, TextView btnDone, RecyclerView lstLanguage, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adTop = adTop;
        this.btnDone = btnDone;
        this.lstLanguage = lstLanguage;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
