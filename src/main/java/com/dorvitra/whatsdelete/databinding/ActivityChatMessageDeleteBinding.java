/*
 * Keeps the message-delete screen's root, banner holder, cancel and delete buttons, message text
 * and title exactly as the caller passes them in. Nothing is inflated or looked up here, so each
 * view must already come from an inflated activity_chat_message_delete.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of activity_chat_message_delete.
 */
public final class ActivityChatMessageDeleteBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout banner;
    public final RelativeLayout cancel;
    public final RelativeLayout delete;
    public final TextView message;
    public final TextView title;

    public ActivityChatMessageDeleteBinding(RelativeLayout rootView, LinearLayout banner, RelativeLayout cancel, RelativeLayout delete, TextView message, TextView title) {
        this.rootView = rootView;
        this.banner = banner;
        this.cancel = cancel;
        this.delete = delete;
        this.message = message;
        this.title = title;
    }

    /**
     * The narrowed return type lets callers use the root as a RelativeLayout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
