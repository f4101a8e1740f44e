/*
 * Inflates binding_notification_blocker_list, a LinearLayout holding a close icon, a message text
 * and cancel and confirm layouts, and exposes them as fields. Its constructor is public, so a view
 * that is already inflated can be wrapped as well.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of binding_notification_blocker_list.
 */
public final class BindingNotificationBlockerListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeIcon;
    public final TextView messageText;
    public final LinearLayout cancelLayout;
    public final LinearLayout confirmLayout;

    public BindingNotificationBlockerListBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.closeIcon = rootView.findViewById(R.id.closeIcon);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.cancelLayout = rootView.findViewById(R.id.cancelLayout);
        this.confirmLayout = rootView.findViewById(R.id.confirmLayout);
    }

    public static BindingNotificationBlockerListBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller has to place the returned
        // root wherever it is shown.
        return new BindingNotificationBlockerListBinding(inflater.inflate(R.layout.binding_notification_blocker_list, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
