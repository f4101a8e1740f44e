/*
 * Holds the cleaner's manage-apps screen: its root, toolbar and primary ad holder. inflate builds
 * activity_noti_manage with no parent. The private constructor casts the root to LinearLayout and
 * finds the other two views once by id.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * Binding for activity_noti_manage: the cleaner's manage-apps screen with its toolbar and ad holder.
 */
public final class ActivityNotiManageBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar2;
    public final LinearLayout adsPrimaryContainer;

    private ActivityNotiManageBinding(View root) {
        // A root that is not a LinearLayout makes this cast throw.
        this.root = (LinearLayout) root;
        this.toolbar2 = root.findViewById(R.id.toolbar2);
        this.adsPrimaryContainer = root.findViewById(R.id.adsPrimaryContainer);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityNotiManageBinding inflate(LayoutInflater inflater) {
        return new ActivityNotiManageBinding(inflater.inflate(R.layout.activity_noti_manage, null, false));
    }
}
