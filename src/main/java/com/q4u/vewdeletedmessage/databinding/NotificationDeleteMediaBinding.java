/*
 * Binds the notification_delete_media layout to typed fields for its title and content text, icon,
 * image and inner linear layout, and keeps the LinearLayout root separately for getRoot. Its
 * structure matches the big notification binding without the button view. inflate produces the
 * root, and bind checks five ids in order. bind returns a fully populated binding or throws a
 * NullPointerException that names the first id not found.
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

public final class NotificationDeleteMediaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView title;

    private NotificationDeleteMediaBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTitle,
            @NonNull ImageView icon, @NonNull ImageView image, @NonNull LinearLayout linear,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.contentTitle = contentTitle;
        this.icon = icon;
        this.image = image;
        this.linear = linear;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root is inflated detached and without parent layout params.
     */
    @NonNull
    public static NotificationDeleteMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationDeleteMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so the view handed to bind is the layout root;
        // attaching with addView requires parent to be non-null.
        View root = inflater.inflate(R.layout.notification_delete_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationDeleteMediaBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            id = R.id.contentTitle;
            TextView contentTitle = rootView.findViewById(id);
            if (contentTitle == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // linear is looked up by id and is a separate view from the root, which bind takes by
            // casting instead.
            id = R.id.linear;
            LinearLayout linear = rootView.findViewById(id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new NotificationDeleteMediaBinding((LinearLayout) rootView, contentTitle, icon, image, linear,
                    title);
        }
        // id is the last value assigned before the break, so the message names the first missing
        // view, for example R.id.icon when only contentTitle was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
