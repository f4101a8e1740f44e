package com.app.batterysaver.status.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Parcelable;
import android.provider.MediaStore;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.ViewInflater;

/**
 * Sectioned grid of media files grouped by section index; tapping a row opens VideoActivity on
 * that file.
 */
public class GalleryAdapter extends SectionedRecyclerViewAdapter<GalleryAdapter.MainVH> {

    /**
     * Keys must be Integer section indices 0 to size-1, each mapped to a List of MediaData; a
     * missing key makes e() throw NullPointerException.
     */
    public HashMap mediaBySection;
    public Context context;

    @Override
    public int d() {
        return this.mediaBySection.size();
    }

    @Override
    public int e(int section) {
        return ((List) this.mediaBySection.get(Integer.valueOf(section))).size();
    }

    @Override
    public void f(MainVH viewHolder) {
    }

    @Override
    public void g(MainVH holder, int section) {

        // The header date comes from the section's first entry, so every section list must hold at
        // least one item.
        holder.titleView.setText(CamScannerUtils.getDisplayDate(((MediaData) ((List) mediaBySection.get(section)).get(0)).timeDate));

    }

    @Override
    public void h(final MainVH holder, int section, final int relativePos) {

        String url = ((MediaData) ((List) mediaBySection.get(section)).get(relativePos)).path;

        // A video thumbnail is set as the background, then Picasso loads the file itself into the
        // view's foreground.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND);
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), thumb);
        bitmapDrawable.setCircular(false);
        holder.thumbnailView.setBackgroundDrawable(bitmapDrawable);

        // fit() waits until the view is measured, then centerCrop fills it without distortion.
        Picasso.get().load(new File(((MediaData) ((List) mediaBySection.get(section)).get(relativePos)).path)).fit().centerCrop().into(holder.thumbnailView);
        System.out.println("my data is here dqgasdG " + mediaBySection.size());

        // The stored checked flag is applied, but the box is then hidden, so rows bound here never
        // show a check box.
        boolean checked = ((MediaData) ((List) mediaBySection.get(section)).get(relativePos)).checked;
        holder.checkBox.setChecked(checked);
        CheckBox checkBox = holder.checkBox;
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers and items get their own layouts; any other view type falls back to the third
        // one.
        int layoutId;
        if (viewType == -2) {
            // section header
            layoutId = 2131558694;
        } else if (viewType == -1) {
            // item
            layoutId = 2131558971;
        } else {
            layoutId = 2131558787;
        }
        return new MainVH(ViewInflater.inflate(parent, layoutId, parent, false), this);
    }

    public static class MainVH extends SectionedViewHolder implements View.OnClickListener {

        public final TextView titleView;
        public final ImageView thumbnailView;
        public final CheckBox checkBox;
        public final GalleryAdapter context;

        public MainVH(View itemView, GalleryAdapter context) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(2131363769);
            thumbnailView = (ImageView) itemView.findViewById(2131362633);
            checkBox = (CheckBox) itemView.findViewById(2131362297);
            this.context = context;
            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (b()) {
                return;
            }
            if (c()) {
                return;
            }
            GalleryAdapter galleryAdapter = context;
            // No FLAG_ACTIVITY_NEW_TASK is added, so the adapter's context must be an Activity.
            // The MediaData cast to Parcelable throws ClassCastException if that type is not
            // Parcelable.
            galleryAdapter.context.startActivity(
                    new Intent(galleryAdapter.context, VideoActivity.class)
                            .putExtra("_selected_image_path_", (Parcelable) ((List) context.mediaBySection.get(a().a)).get(this.a().b))
                            .putExtra("section", a().a).putExtra("relativepos", a().b)
                            .putExtra("boolean_videogallery", true)
                            .putExtra("timedate", ((MediaData) ((List) context.mediaBySection.get(a().a)).get(a().b)).timeDate)
                            .putExtra("video", ((MediaData) ((List) context.mediaBySection.get(a().a)).get(a().b)).path).
                            putExtra("calling_activity", "galleryAdapter"));
        }

    }


}
