/*
 * Binds the nav_header_main layout, giving typed access to its app name, version and image views
 * and to the root layout itself. Both inflate overloads end in bind, which checks three ids in
 * order and throws naming the first one missing, so a returned binding has no null fields.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView appVersion;

    /**
     * Same object as the root returned by getRoot; bind takes it from the cast root rather than
     * looking it up.
     */
    @NonNull
    public final LinearLayout drawer;

    @NonNull
    public final ImageView imageView;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
            @NonNull TextView appVersion, @NonNull LinearLayout drawer, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.appName = appName;
        this.appVersion = appVersion;
        this.drawer = drawer;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach here and addView does, so the view passed to bind is always
        // the layout root, not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            id = R.id.appName;
            TextView appName = rootView.findViewById(id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.appVersion;
            TextView appVersion = rootView.findViewById(id);
            if (appVersion == null) {
                break missingId;
            }

            // The root serves as the drawer view with no lookup or null check, but this cast
            // throws ClassCastException if the layout root is not a LinearLayout, before imageView
            // is looked up.
            LinearLayout drawer = (LinearLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            return new NavHeaderMainBinding((LinearLayout) rootView, appName, appVersion, drawer, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
