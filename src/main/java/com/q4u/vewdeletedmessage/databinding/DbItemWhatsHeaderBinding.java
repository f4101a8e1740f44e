/*
 * Wraps one inflated header layout so callers reach its RelativeLayout root and its single
 * TextView through typed fields. Both inflate overloads end in bind, which returns a full binding
 * or throws naming the missing view.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class DbItemWhatsHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private DbItemWhatsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DbItemWhatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DbItemWhatsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.db_item_whats_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DbItemWhatsHeaderBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its ID and is reported below.
        int id;
        missingId: {
            TextView title = rootView.findViewById(R.id.title);
            if (title != null) {
                // The cast needs the layout root to be a RelativeLayout; any other root type
                // throws ClassCastException here.
                return new DbItemWhatsHeaderBinding((RelativeLayout) rootView, title);
            }
            // Reached only when the lookup returned null; the block then ends without a break
            // because this is its last statement.
            id = R.id.title;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
