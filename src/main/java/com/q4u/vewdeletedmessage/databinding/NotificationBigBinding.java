/*
 * Holds typed references to the six named child views of the notification_big layout, whose root
 * must be a LinearLayout. Callers either inflate the layout or bind an existing view. bind looks
 * up button, contentTitle, icon, image, linear and title in that order. It either returns a
 * binding with every field set or throws a NullPointerException naming the first id not found.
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

public final class NotificationBigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a TextView, so the view with id button in the layout must be a TextView, or its
     * lookup in bind throws ClassCastException.
     */
    @NonNull
    public final TextView button;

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

    private NotificationBigBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
            @NonNull TextView contentTitle, @NonNull ImageView icon, @NonNull ImageView image,
            @NonNull LinearLayout linear, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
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
     * Inflates without a parent, so the root is built with no parent layout params and stays
     * detached.
     */
    @NonNull
    public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout root, which bind
        // requires; attaching afterwards with addView needs a non-null parent.
        View root = inflater.inflate(R.layout.notification_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBigBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            id = R.id.button;
            TextView button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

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

            // Only reached after all six lookups succeed; the root cast fails with
            // ClassCastException if the layout root is not a LinearLayout.
            return new NotificationBigBinding((LinearLayout) rootView, button, contentTitle, icon, image, linear,
                    title);
        }
        // For example, a layout lacking image but holding the three earlier views leaves id at
        // R.id.image, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
