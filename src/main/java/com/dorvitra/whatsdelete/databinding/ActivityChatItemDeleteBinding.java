/*
 * Keeps the delete screen's root, banner holder, cancel and delete buttons, and title exactly as
 * they are passed in, without checking any of them. getRoot gives the root to any code that works
 * through the ViewBinding interface.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_chat_item_delete; ChatItemDeleteActivity looks the views up and builds it.
 */
public final class ActivityChatItemDeleteBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout banner;
    public final RelativeLayout cancel;
    public final RelativeLayout delete;
    public final TextView title;

    public ActivityChatItemDeleteBinding(RelativeLayout root, LinearLayout banner, RelativeLayout cancel, RelativeLayout delete, TextView title) {
        this.root = root;
        this.banner = banner;
        this.cancel = cancel;
        this.delete = delete;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
