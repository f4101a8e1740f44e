/*
 * Holds the conversation screen's views. inflate builds activity_conversation with no parent, and
 * the constructor looks each view up once by id. An id missing from the layout leaves its field
 * null.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of activity_conversation.
 */
public final class ActivityConversationBinding implements ViewBinding {
    public final View rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final RelativeLayout whatsappLayout;
    public final Button button;
    public final Button secondButton;
    public final LinearLayout linearLayout;

    public ActivityConversationBinding(View rootView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView.findViewById(R.id.conversationSwipeRefresh);
        this.recyclerView = rootView.findViewById(R.id.conversationRecyclerView);
        this.whatsappLayout = rootView.findViewById(R.id.conversationWhatsappLayout);
        // The field names do not follow the ids: button holds conversationReplyButton,
        // secondButton holds conversationSearchButton, and linearLayout below holds
        // conversationAdsLayout.
        this.button = rootView.findViewById(R.id.conversationReplyButton);
        this.secondButton = rootView.findViewById(R.id.conversationSearchButton);
        this.linearLayout = rootView.findViewById(R.id.conversationAdsLayout);
    }

    public static ActivityConversationBinding inflate(LayoutInflater inflater) {
        return new ActivityConversationBinding(inflater.inflate(R.layout.activity_conversation, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
