/*
 * Binds the recovered_successfully layout: the constructor resolves the toolbar, banner container,
 * title and two button views once from the root, and the inflate overloads create that root before
 * constructing the binding.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of recovered_successfully.
 */
public final class RecoveredSuccessfullyBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final LinearLayout tvBanner;
    public final TextView title;
    /**
     * actionBtn and cancelBtn are held as plain View, so only View methods such as
     * setOnClickListener are reachable without a cast.
     */
    public final View actionBtn;
    public final View cancelBtn;

    public RecoveredSuccessfullyBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvBanner = rootView.findViewById(R.id.tvBanner);
        this.title = rootView.findViewById(R.id.title);
        this.actionBtn = rootView.findViewById(R.id.actionBtn);
        this.cancelBtn = rootView.findViewById(R.id.cancelBtn);
    }

    public static RecoveredSuccessfullyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is detached first and attached by addView only when asked, so parent must be
     * non-null if attachToParent is true.
     */
    public static RecoveredSuccessfullyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recovered_successfully, parent, false);
        if (attachToParent) parent.addView(root);
        return new RecoveredSuccessfullyBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
