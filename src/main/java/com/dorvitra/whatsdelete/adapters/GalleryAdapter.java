/*
 * Sectioned RecyclerView adapter for a media gallery. onCreateViewHolder picks a header, gallery
 * or footer layout by view type and wraps each view in a MainVH, which listens for taps on its
 * whole row. Taps that pass the b() and c() checks go on to build an Intent for VideoActivity.
 */
package com.dorvitra.whatsdelete.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.activities.VideoActivity;

import unnamed.ViewInflater;

public class GalleryAdapter extends SectionedRecyclerViewAdapter<GalleryAdapter.MainVH> {

    public GalleryAdapter(){}

    @Override
    public int e(int i) {
        throw null;
    }

    @Override
    public int d() {
        throw null;
    }

    /**
     * f binds nothing, so those rows keep whatever their layout shows.
     */
    @Override
    public void f(MainVH holder) {}

    @Override
    public void g(MainVH holder, int section) {
        TextView titleText = holder.titleText;
        throw null;
    }

    @Override
    public void h(MainVH holder, int section, int relativePos) {
        Glide.e(null);
        throw null;
    }


    @NonNull
    @Override
    public MainVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case -2:{
                view = ViewInflater.inflate(parent, R.layout.db_item_header, parent, false);
                break;
            }
            case -1:{
                view = ViewInflater.inflate(parent, R.layout.whatsapp_video_gallery, parent, false);
                break;
            }
            // Any view type other than -2 and -1 falls through to the footer layout.
            default:{
                view = ViewInflater.inflate(parent, R.layout.list_item_footer, parent, false);

            }
        }
        return new MainVH(view, this);
    }

    /**
     * One holder class serves every row type: it finds titleText by id in whichever layout was
     * inflated, keeps the adapter and registers itself as the row's click listener.
     */
    public static class MainVH extends SectionedViewHolder implements View.OnClickListener {
        public final TextView titleText;
        public final GalleryAdapter adapter;

        public MainVH(View itemView, GalleryAdapter adapter) {
            super(itemView);

            titleText = itemView.findViewById(R.id.titleText);
            ImageView imageView     = itemView.findViewById(R.id.media_view);
            CheckBox checkBox = itemView.findViewById(R.id.checkBox);

            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Click handling stops early when b() or c() returns true; only when both are false is
            // the VideoActivity Intent built.
            if (b()) {
                return;
            }
            if (c()) {
                return;
            }

            Intent intent = new Intent(null, VideoActivity.class);

            int recentlyClickedItemPos = a().a;
            throw null;
        }
    }
}
