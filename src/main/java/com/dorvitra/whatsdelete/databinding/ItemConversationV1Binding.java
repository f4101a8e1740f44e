/*
 * Wraps one item_conversation_v1 row. bind() casts the given view to RelativeLayout and caches its
 * item layout and its message, time and badge texts. A list adapter can then look them up once per
 * row view.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of item_conversation_v1.
 */
public final class ItemConversationV1Binding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final LinearLayout itemLayout;
    public final TextView messageText;
    public final TextView timeText;
    public final TextView badgeText;

    /**
     * The constructor is public, so a caller that already holds the RelativeLayout can skip
     * bind(); both paths run the same four lookups.
     */
    public ItemConversationV1Binding(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.itemLayout = rootLayout.findViewById(R.id.conversationItemLayout);
        this.messageText = rootLayout.findViewById(R.id.conversationMessageText);
        this.timeText = rootLayout.findViewById(R.id.conversationTimeText);
        this.badgeText = rootLayout.findViewById(R.id.conversationBadgeText);
    }

    public static ItemConversationV1Binding bind(View view) {
        return new ItemConversationV1Binding((RelativeLayout) view);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
