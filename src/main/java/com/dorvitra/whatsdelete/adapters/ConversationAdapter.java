package com.dorvitra.whatsdelete.adapters;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.databinding.ItemConversationV1Binding;
import com.dorvitra.whatsdelete.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;


/**
 * Shows one row per Conversation, with a selection background, the time, and a badge for
 * highlighted entries.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {


    public List<Conversation> conversations;


    public List<String> selectedKeys;


    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_v1, parent, false);
        ItemConversationV1Binding binding = ItemConversationV1Binding.bind(view);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        // The holder keeps the binding, so binding a row never repeats view lookups. It also keeps
        // a reference to this adapter.
        holder.adapter = this;
        holder.binding = binding;
        holder.itemBackground = binding.itemLayout.getBackground();

        return holder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the {@link ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Conversation temp = conversations.get(holder.getAdapterPosition());
        // Uses a 12-hour pattern with the AM/PM marker from the default locale. An
        // epoch-millisecond timestamp formats like 09:45 AM.
        String time = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(new Date(temp.timestamp));
        boolean highlighted = temp.fromMe;

        ColorDrawable noColor    = new ColorDrawable(ContextCompat.getColor(holder.binding.rootLayout.getContext(), R.color.colorUtyllowLight));
        ColorDrawable selectionColor = new ColorDrawable(ContextCompat.getColor(holder.binding.rootLayout.getContext(), android.R.color.transparent));

        // Selection is keyed by message text, so rows with identical text are shaded together.
        if(selectedKeys.contains(conversations.get(holder.getAdapterPosition()).message))
            holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(holder.binding.rootLayout.getContext(), R.color.colorUtyllowLight));
        else
            holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(holder.binding.rootLayout.getContext(), android.R.color.transparent));

        holder.binding.messageText.setText(temp.message);
        holder.binding.timeText.setText(time);

        if (!highlighted) {
            holder.binding.itemLayout.setBackground(holder.itemBackground);
            holder.binding.badgeText.setVisibility(View.GONE);
            holder.binding.messageText.setTextColor(ContextCompat.getColor(holder.binding.messageText.getContext(), android.R.color.black));
            holder.binding.timeText.setTextColor(ContextCompat.getColor(holder.binding.messageText.getContext(), android.R.color.darker_gray));
        } else {
            holder.binding.itemLayout.setBackground(holder.binding.messageText.getContext().getResources().getDrawable(R.drawable.conversation_deleted_bg));
            holder.binding.badgeText.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind. setOnClickListener replaces the one left from an
        // earlier bind of this recycled holder. A tap on the bubble counts as a tap on its row.
        holder.binding.itemLayout.setOnClickListener(v -> holder.itemView.performClick());

    }

    /**
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before conversations is
        // assigned.
        if(conversations!=null)
            return conversations.size();
        else
            return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConversationAdapter adapter;
        public ItemConversationV1Binding binding;
        private Drawable itemBackground;

        public ViewHolder(View v) {
            super(v);
        }

        public static final int defaultFlag = 0;
    }
}
