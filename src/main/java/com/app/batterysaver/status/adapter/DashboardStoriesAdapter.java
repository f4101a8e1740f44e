/*
 * Shows the files in items as grid cells. onCreateViewHolder inflates item_status_grid into a
 * ViewHolder that caches the thumbnail and the play mark. onBindViewHolder casts each item to
 * File, loads it center-cropped with Glide, and shows the play mark only for names ending in .mp4.
 * WAStatusWith11ListAdapter reuses the same ViewHolder for its document grid.
 */
package com.app.batterysaver.status.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of status files read from the file system; a video cell shows the play mark over its frame.
 */
public class DashboardStoriesAdapter extends RecyclerView.Adapter<DashboardStoriesAdapter.ViewHolder> {
    public Context context;
    /**
     * A raw list filled by the caller; every element must be a File, because onBindViewHolder
     * casts it. After changing the list, the caller must notify the adapter.
     */
    public ArrayList items = new ArrayList();
    /** The video-frame Picasso that the video statuses tab hands over. */
    public Picasso picasso;

    public DashboardStoriesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = (File) items.get(position);
        // The check is case-sensitive, so a file ending in .MP4 gets no play mark.
        holder.videoIcon.setVisibility(file.getName().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        // Glide replaces any earlier load on this recycled ImageView, so a scrolled-away cell does
        // not show a stale image.
        Glide.with(context).load(file).centerCrop().into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static and public so that WAStatusWith11ListAdapter can create and bind the same holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView videoIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.status_thumbnail);
            videoIcon = itemView.findViewById(R.id.status_video_icon);
        }
    }
}
