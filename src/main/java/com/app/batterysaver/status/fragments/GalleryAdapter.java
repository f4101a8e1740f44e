/*
 * Sectioned adapter for saved videos grouped by section number. mediaBySection maps each Integer
 * section to a List of MediaData, and both counts and binds read from it. Item rows show a video
 * thumbnail overlaid by a Picasso load of the same file. Headers show a date taken from their
 * section's first item. Tapping an item opens VideoActivity with that item and its position.
 */
package com.app.batterysaver.status.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.activities.VideoActivity;
import com.dorvitra.whatsdelete.helper.CamScannerUtils;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import com.app.batterysaver.R;


public class GalleryAdapter extends SectionedRecyclerViewAdapter<GalleryAdapter.MainVH> {

    /**
     * Keys must be the Integers 0 to size-1 with no gaps, because the section count is size(). For
     * example, keys 0 and 2 give a count of 2, so section 1 finds no list and getItemCount throws
     * NullPointerException.
     */
    public HashMap mediaBySection;
    public Context context;
    public boolean selectionEnabled;

    public GalleryAdapter(Context context, HashMap mediaBySection, MediaPreferences preferences) {
        this.context = context;
        this.mediaBySection = mediaBySection;
    }

    @Override
    public int getSectionCount() {
        return this.mediaBySection.size();
    }

    @Override
    public int getItemCount(int section) {
        return ((List) this.mediaBySection.get(Integer.valueOf(section))).size();
    }

    @Override
    public void onBindFooterViewHolder(MainVH viewHolder, int section) {
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {

        // The date is read from item 0, so each section list must be non-empty, or get(0) throws
        // IndexOutOfBoundsException.
        holder.titleView.setText(CamScannerUtils.getDisplayDate(((MediaData) ((List) mediaBySection.get(section)).get(0)).date));

    }

    @Override
    public void onBindViewHolder(final MainVH holder, int section, final int relativePos, int absolutePos) {

        String url = ((MediaData) ((List) mediaBySection.get(section)).get(relativePos)).path;

        // Decodes a MINI_KIND frame from the video file during binding, on the UI thread. The
        // result is null when the file cannot be read as video.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND);
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), thumb);
        bitmapDrawable.setCircular(false);
        // The rounded frame goes in the background, so it stays visible behind the view while
        // Picasso loads the file into the foreground.
        holder.thumbnailView.setBackgroundDrawable(bitmapDrawable);

        // fit() waits for the view's measured size, and centerCrop fills that size, cropping the
        // longer side.
        Picasso.get().load(new File(((MediaData) ((List) mediaBySection.get(section)).get(relativePos)).path)).fit().centerCrop().into(holder.thumbnailView);
        System.out.println("my data is here dqgasdG " + mediaBySection.size());

        boolean checked = ((MediaData) ((List) mediaBySection.get(section)).get(relativePos)).selected;
        // The box mirrors the item's selected flag and is then hidden with GONE, so it takes no
        // space in the row.
        holder.checkBox.setChecked(checked);
        CheckBox checkBox = holder.checkBox;
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == -2) {
            // section header
            layoutId = R.layout.db_item_header;
        } else if (viewType == -1) {
            // item
            layoutId = R.layout.whatsapp_video_gallery;
        } else {
            // Any other view type gets the footer layout.
            layoutId = R.layout.list_item_footer;
        }
        return new MainVH(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), this);
    }

    /**
     * One holder class serves headers, items and footers. Views that a layout lacks come back null
     * from findViewById.
     */
    public static class MainVH extends SectionedViewHolder implements View.OnClickListener {

        public final TextView titleView;
        public final ImageView thumbnailView;
        public final CheckBox checkBox;
        public final GalleryAdapter context;

        public MainVH(View itemView, GalleryAdapter context) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.galleryTitleText);
            thumbnailView = (ImageView) itemView.findViewById(R.id.galleryThumb);
            checkBox = (CheckBox) itemView.findViewById(R.id.galleryCheck);
            this.context = context;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Returning early keeps the position lookups below to item rows only.
            if (isHeader()) {
                return;
            }
            if (isFooter()) {
                return;
            }
            GalleryAdapter galleryAdapter = context;
            // Passes the tapped item as a Parcelable, which requires MediaData to implement
            // Parcelable, along with its section, position, date and path. For the third item of
            // section 1, section is 1 and relativepos is 2.
            galleryAdapter.context.startActivity(
                    new Intent(galleryAdapter.context, VideoActivity.class)
                            .putExtra("_selected_image_path_", (Parcelable) ((List) context.mediaBySection.get(getRelativePosition().section())).get(getRelativePosition().relativePos()))
                            .putExtra("section", getRelativePosition().section()).putExtra("relativepos", getRelativePosition().relativePos())
                            .putExtra("boolean_videogallery", true)
                            .putExtra("timedate", ((MediaData) ((List) context.mediaBySection.get(getRelativePosition().section())).get(getRelativePosition().relativePos())).date)
                            .putExtra("video", ((MediaData) ((List) context.mediaBySection.get(getRelativePosition().section())).get(getRelativePosition().relativePos())).path).
                            putExtra("calling_activity", "galleryAdapter"));
        }

    }


}
