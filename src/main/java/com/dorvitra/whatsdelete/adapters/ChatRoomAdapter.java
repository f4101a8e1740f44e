/*
 * Shows a list of Chat records as RecyclerView rows and, for users who have not purchased, turns
 * some positions into banner ad rows. getItemViewType decides for each position whether the row is
 * an ad or a chat, and onBindViewHolder then either fills the chat views or puts a fresh banner
 * into the ad container. Every row inflates the same chat_room_item layout, so each holder holds
 * both the chat views and the ad views. The caller must set activity, items, selectedChatIds and
 * both view-type codes before rows are bound; if the two codes are equal, every row binds as a
 * chat.
 */
package com.dorvitra.whatsdelete.adapters;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvitra.whatsdelete.model.Chat;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.dorvitra.whatsdelete.R;


public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ChatRoomHolder> {
    /**
     * Used both for the purchase check in getItemViewType and as the host for banner views.
     */
    public FragmentActivity activity;
    public List<Chat> items;
    /**
     * Matched against Chat.id to decide which rows show the selected background and icon.
     */
    public List<String> selectedChatIds;

    /**
     * Codes returned by getItemViewType; onBindViewHolder tests only for chatViewType, so any
     * other value is treated as an ad row.
     */
    public int adViewType;
    public int chatViewType;

    @NonNull
    @Override
    public ChatRoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        System.out.println("checking position in list view type..." + viewType);
        // The viewType is ignored here, because chat and ad rows share one layout and differ only
        // in which child views are shown.
        ChatRoomHolder chatRoomHolder = new ChatRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_room_item, parent, false));

        // Main layout
        chatRoomHolder.rootLayout = chatRoomHolder.itemView.findViewById(R.id.chatRootLayout);

        // Look up the child views
        chatRoomHolder.timeText = chatRoomHolder.itemView.findViewById(R.id.chatTimeText);
        chatRoomHolder.subtitleText = chatRoomHolder.itemView.findViewById(R.id.chatSubtitleText);
        chatRoomHolder.nameText = chatRoomHolder.itemView.findViewById(R.id.chatNameText);
        chatRoomHolder.avatarImage = chatRoomHolder.itemView.findViewById(R.id.chatAvatarImage);
        chatRoomHolder.selectedIcon = chatRoomHolder.itemView.findViewById(R.id.chatSelectedIcon);
        chatRoomHolder.adPlaceholder = chatRoomHolder.itemView.findViewById(R.id.chatAdPlaceholder);
        chatRoomHolder.adContainer = chatRoomHolder.itemView.findViewById(R.id.chatAdContainer);

        return chatRoomHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRoomHolder chatRoomHolder, int position) {
        System.out.println("checking position in list ..." + position + "  " + getItemViewType(position));

        if(getItemViewType(position) == chatViewType) {
            ColorDrawable noColor    = new ColorDrawable(ContextCompat.getColor(chatRoomHolder.rootLayout.getContext(), R.color.chat_item_no_color));
            ColorDrawable selectionColor = new ColorDrawable(ContextCompat.getColor(chatRoomHolder.rootLayout.getContext(), android.R.color.transparent));

            // A chat counts as selected when its id appears in selectedChatIds; both branches set
            // the icon and background, so a recycled holder keeps no state from an earlier row.
            if (selectedChatIds.contains(items.get(position).id)) {
                // Mark the item as selected
                chatRoomHolder.selectedIcon.setVisibility(View.VISIBLE);
                chatRoomHolder.rootLayout.setBackground(ContextCompat.getDrawable(chatRoomHolder.rootLayout.getContext(), R.drawable.chat_item_selected_bg));
            } else {
                // Reset the background if the item is not selected
                chatRoomHolder.selectedIcon.setVisibility(View.GONE);
                chatRoomHolder.rootLayout.setBackground(ContextCompat.getDrawable(chatRoomHolder.rootLayout.getContext(), R.drawable.chat_item_bg));
            }

            // Stored avatar bytes are decoded on every bind; a chat with no bytes gets the default
            // avatar.
            if(items.get(position).avatar!=null) {
                chatRoomHolder.avatarImage.setImageBitmap(BitmapFactory.decodeByteArray(items.get(position).avatar, 0, items.get(position).avatar.length));
            }else{
                chatRoomHolder.avatarImage.setImageResource(R.drawable.chat_default_avatar);
            }

            chatRoomHolder.nameText.setText(items.get(position).id);
            chatRoomHolder.subtitleText.setText(items.get(position).title);
            // The timestamp is read as milliseconds since the epoch and shown in 12-hour form with
            // a marker, so 14:05 becomes "02:05 PM".
            chatRoomHolder.timeText.setText(new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(new Date(items.get(position).timestamp)));
        }else{
            chatRoomHolder.adPlaceholder.setVisibility(View.GONE);
            chatRoomHolder.adContainer.setVisibility(View.VISIBLE);
            // Clearing the container first means a recycled ad holder never stacks a second banner
            // on top of the old one.
            chatRoomHolder.adContainer.removeAllViews();
            chatRoomHolder.adContainer.addView(AHandler.getInstance().getBannerView(activity, "Chatpage_I"));
        }
    }

    @Override
    public int getItemCount() {
        // With no list set, the adapter reports zero rows. The count has no extra slots for ads,
        // so an ad row takes the place of the Chat at its index.
        if(items!=null) {
            return items.size();
        }else{
            return 0;
        }
    }

    /**
     * Purchase status is read again on every call, so the type returned for a position can change
     * once a purchase is made. For example, position 23 gives 23 % 10 == 3 with 23 > 10, so it is
     * an ad row.
     */
    @Override
    public int getItemViewType(int position) {
        // When Slave.hasPurchased(activity) is false, ad rows sit at position 2 and at 13, 23, 33 and so on.
        // The position>10 check leaves out 3.
        if(!Slave.hasPurchased(activity)&&(position==2 || (position%10==3&&position>10))){
            return adViewType;
        }else{
            return chatViewType;
        }
    }

    /**
     * Plain view slots filled by onCreateViewHolder; the constructor itself looks up nothing.
     */
    public static class ChatRoomHolder extends RecyclerView.ViewHolder{
        public TextView timeText;
        public TextView subtitleText;
        public TextView nameText;
        public ImageView avatarImage;
        public ImageView selectedIcon;

        public LinearLayout adContainer;
        public RelativeLayout rootLayout;
        public RelativeLayout adPlaceholder;
        public ChatRoomHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
