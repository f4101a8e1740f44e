package com.dorvitra.whatsdelete.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.databinding.MediaItemBinding;
import com.dorvitra.whatsdelete.helper.VideoRequestHandler;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows each MediaData item as one row whose look is chosen by its size field. A row whose path is
 * in selectedList shows the check layout.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    public final Picasso picasso;
    /**
     * Every row has the same view type, so onCreateViewHolder never needs to branch on its
     * viewType argument.
     */
    public final int viewType = 1;
    public final AppCompatActivity activity;
    public final int thumbnailSize;

    public MediaAdapter(AppCompatActivity activity) {
        this.activity = activity;

        VideoRequestHandler videoRequestHandler = new VideoRequestHandler();
        // The VideoRequestHandler is registered only on this instance, so "video:" URIs must be
        // loaded through it and not through Picasso.get().
        picasso = new Picasso.Builder(activity).addRequestHandler(videoRequestHandler).build();
        thumbnailSize = activity.getResources().getDimensionPixelOffset(R.dimen.media_thumb_size);

        new MediaPreferences(activity);
    }

    public List<MediaData> items;
    public List<String> selectedList = new ArrayList<String>();
    public boolean selectionMode = false;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to it show on the
     * next bind. Every row is rebound.
     */
    public final void refreshSelectedList(List<String> selectedList, boolean selectionMode) {
        this.selectedList = selectedList;
        this.selectionMode = selectionMode;

        System.out.println("MediaAdapter.refreshSelectedList --> " + this.selectionMode + " " + selectionMode);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MediaItemBinding binding;
        public MediaAdapter adapter;

        public ViewHolder(View v) {
            super(v);
        }

    }

    @Override
    public final int getItemCount() {
        // A null items list shows as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull MediaAdapter.ViewHolder holder, int position) {
        AppCompatActivity activity = this.activity;
        MediaItemBinding binding = holder.binding;

        // Rows are recycled, so every optional part is hidden and the old bitmap cleared before
        // the current item shows only its own parts.
        binding.imageView.setImageBitmap(null);
        binding.imageView.setVisibility(View.GONE);
        binding.docLayout.setVisibility(View.GONE);
        binding.voiceLayout.setVisibility(View.GONE);
        binding.videoLayout.setVisibility(View.GONE);

        // The item is looked up at the holder's current adapter position, through holder.adapter.
        MediaData mediaData = holder.adapter.items.get(holder.getAdapterPosition());
        if (mediaData != null) {
            // 0 loads the file as an image, 1 is a video thumbnail with an overlay, 2 is a
            // document and 3 is voice. Any other value leaves the row blank.
            switch (mediaData.size) {
                case 0:

                    Picasso.get()
                            .load(new File(mediaData.name))
                            .resize(thumbnailSize, thumbnailSize)
                            .centerCrop()
                            .into(binding.imageView);

                    binding.imageView.setVisibility(View.VISIBLE);
                    break;
                case 1:

                    String uri = "video:" + mediaData.name;

                    // The thumbnail is produced by the registered VideoRequestHandler.
                    holder.adapter.picasso
                            .load(uri)
                            .into(binding.imageView);
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.videoLayout.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    binding.docLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.voiceLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Selection is matched on path, while loading and the click handlers use name as the
            // file path.
            if (holder.adapter.selectedList.contains(mediaData.path)) {
                binding.checkLayout.setVisibility(View.VISIBLE);
            } else {
                binding.checkLayout.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind. They read the item position only when tapped,
            // so they follow the row's current item.
            binding.imageView.setOnClickListener(new MediaAdapter$ViewHolder$1(holder, activity));

            binding.docLayout.setOnClickListener(new MediaAdapter$ViewHolder$2(holder, activity));

            binding.voiceLayout.setOnClickListener(new MediaAdapter$ViewHolder$3(holder, activity));
        }
    }

    @NonNull
    @Override
    public final MediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MediaItemBinding b = MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder vh = new ViewHolder(b.getRoot());
        // Both fields must be set here, because onBindViewHolder and the click handlers read them
        // without checks.
        vh.adapter = this;
        vh.binding = b;
        return vh;
    }

}
