/*
 * Wraps an already inflated adapter_app_enable row. bind() takes the row view, which must itself
 * be a LinearLayout, and finds the icon, name, sync icon and enable switch inside it once. An
 * adapter can then keep the binding and skip repeated lookups.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * Binding for one adapter_app_enable row.
 */
public final class AdapterAppEnableBinding implements ViewBinding {
    public final LinearLayout llAppItem;
    public final ImageView ivAppIcon;
    public final TextView tvAppName;
    public final ImageView ivAppSyncIcon;
    public final SwitchCompat switchEnable;

    private AdapterAppEnableBinding(View root) {
        // The row root also serves as llAppItem, and a root of any other type throws
        // ClassCastException here.
        this.llAppItem = (LinearLayout) root;
        this.ivAppIcon = root.findViewById(R.id.ivAppIcon);
        this.tvAppName = root.findViewById(R.id.tvAppName);
        this.ivAppSyncIcon = root.findViewById(R.id.ivAppSyncIcon);
        this.switchEnable = root.findViewById(R.id.switchEnable);
    }

    @Override
    public View getRoot() {
        return llAppItem;
    }

    public static AdapterAppEnableBinding bind(View root) {
        return new AdapterAppEnableBinding(root);
    }
}
