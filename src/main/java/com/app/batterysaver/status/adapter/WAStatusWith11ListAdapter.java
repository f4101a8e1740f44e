/*
 * Shows a list of DocumentFile entries in the same cells as DashboardStoriesAdapter, reusing its
 * ViewHolder and the item_status_grid layout. Each bind reads the document's name to decide on the
 * play mark, then gives the document's content URI to Glide, so images load through the content
 * resolver rather than from a file path.
 */
package com.app.batterysaver.status.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of the status documents of the granted folder tree; a video cell shows the play mark.
 */
public class WAStatusWith11ListAdapter extends RecyclerView.Adapter<DashboardStoriesAdapter.ViewHolder> {
    public final Context context;
    /**
     * The list object is the caller's own; the caller may change it but must notify the adapter
     * afterwards.
     */
    public final ArrayList<DocumentFile> items;

    public WAStatusWith11ListAdapter(Context context, ArrayList<DocumentFile> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public DashboardStoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashboardStoriesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardStoriesAdapter.ViewHolder holder, int position) {
        DocumentFile file = items.get(position);
        // getName can return null when the provider reports no display name, hence the null check
        // before endsWith.
        String name = file.getName();
        holder.videoIcon.setVisibility(name != null && name.endsWith(".mp4") ? View.VISIBLE : View.GONE);
        Glide.with(context).load(file.getUri()).centerCrop().into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
