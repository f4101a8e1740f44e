/*
 * RecyclerView adapter for a flat list of video stories. Every row is inflated from one item
 * layout and wrapped in a bare holder that keeps no view references.
 */
package com.app.batterysaver.status.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.app.batterysaver.R;


public class VideoStoryAdapter extends RecyclerView.Adapter<VideoStoryAdapter.ViewHolder> {

    @Override
    public VideoStoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself; the parent supplies
        // only the layout parameters.
        VideoStoryAdapter.ViewHolder viewHolder = new VideoStoryAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_story_item_status2, parent, false));

        CircleImageView circleImageView = (CircleImageView) viewHolder.itemView.findViewById(R.id.storyVideoImage);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VideoStoryAdapter.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
