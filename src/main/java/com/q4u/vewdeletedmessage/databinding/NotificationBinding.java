/*
 * Binds the notification layout, whose root is a RelativeLayout, to typed fields for its content
 * layout, two text views, icon and rl_view_btn view. Both inflate overloads hand the fresh root to
 * bind. bind looks up five ids in order and throws naming the first missing one, so a binding it
 * returns never holds a null field.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class NotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout rlViewBtn;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller, so the references arrive already checked.
     */
    private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull TextView contentTitle, @NonNull ImageView icon, @NonNull RelativeLayout rlViewBtn,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.contentTitle = contentTitle;
        this.icon = icon;
        this.rlViewBtn = rlViewBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate: no parent supplies layout params for the root.
     */
    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root for bind; addView then attaches
        // it, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.contentTitle;
            TextView contentTitle = rootView.findViewById(id);
            if (contentTitle == null) {
                break missingId;
            }

            // Each lookup also casts to the declared class, so an id present with a different view
            // class throws ClassCastException instead of breaking out.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.rl_view_btn;
            RelativeLayout rlViewBtn = rootView.findViewById(id);
            if (rlViewBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // All five views were found; the cast requires the root itself to be a RelativeLayout.
            return new NotificationBinding((RelativeLayout) rootView, contentLayout, contentTitle, icon, rlViewBtn,
                    title);
        }
        // Runs only after a break, with id holding the failed lookup, for instance
        // R.id.rl_view_btn when only the first three views exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
