package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_chat_message_delete; ChatMessageDeleteActivity looks the views up and builds it.
 */
public final class ActivityChatMessageDeleteBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout banner;
    public final RelativeLayout cancel;
    public final RelativeLayout delete;
    public final TextView message;
    public final TextView title;

    public ActivityChatMessageDeleteBinding(RelativeLayout root, LinearLayout banner, RelativeLayout cancel, RelativeLayout delete, TextView message, TextView title) {
        this.root = root;
        this.banner = banner;
        this.cancel = cancel;
        this.delete = delete;
        this.message = message;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
