/*
 * RecyclerView adapter that inflates the story_item layout for each holder and wraps it in a
 * ViewHolder with no fields.
 */
package com.app.batterysaver.status.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;


public class ImageStoryAdapter extends RecyclerView.Adapter<ImageStoryAdapter.ViewHolder> {

    public ImageStoryAdapter() {
    }

    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false));
        CircleImageView storyDPPP = viewHolder.itemView.findViewById(R.id.storyDPPP);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.get();
        throw null;
    }

    public int getItemCount() {
        throw null;
    }

/**
 * Keeps no view references; it only hands the inflated row to RecyclerView.ViewHolder, so any
 * lookup has to go through itemView.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
}
