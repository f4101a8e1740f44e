/*
 * Sectioned adapter for story items with a selection mode. Each view holder keeps a back reference
 * to the adapter. A long press on a row sets the adapter's shared selection flag and toggles that
 * row's checkbox. A plain tap on an item row then clicks the checkbox while the flag is set, or
 * otherwise requests a full-screen ad. Taps on header and footer rows are ignored.
 */
package com.app.batterysaver.status.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.dorvitra.whatsdelete.activities.BaseActivity;

import engine.app.adshandler.AHandler;
import com.app.batterysaver.R;


public class StoryGalleryAdapter extends SectionedRecyclerViewAdapter<StoryGalleryAdapter.MainVH> {

    /**
     * Shared by every holder through its back reference. It is set to true on a long press and
     * never cleared in this class, so once it is on, taps keep toggling checkboxes instead of
     * reaching the ad call.
     */
    public boolean selectionMode;

    @Override
    public int getSectionCount() {
        throw null;
    }

    @Override
    public int getItemCount(int section) {
        throw null;
    }

    @Override
    public void onBindFooterViewHolder(MainVH viewHolder, int section) {
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
        throw null;
    }

    @Override
    public void onBindViewHolder(MainVH holder, int section, int relativePos, int absolutePos) {
        throw null;
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type -2 is a section header, -1 an item
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == -2 ? R.layout.db_item_header : (viewType == -1 ? R.layout.story_gallery_item_status2 : R.layout.list_item_footer), parent, false);
        return new MainVH(view, this);
    }

    public static class MainVH extends SectionedViewHolder implements View.OnClickListener {

        public final TextView titleView;
        public final CheckBox checkBox;
        /**
         * This is the owning adapter, not an Android Context, so the holder can set its flag and
         * request a full rebind.
         */
        public final StoryGalleryAdapter context;

        public MainVH(View itemView, final StoryGalleryAdapter context) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.galleryTitleText);
            LinearLayout llone = (LinearLayout) itemView.findViewById(R.id.storyGalleryRow);
            ImageView centerPlayButton = (ImageView) itemView.findViewById(R.id.galleryThumb);
            checkBox = (CheckBox) itemView.findViewById(R.id.galleryCheck);

            this.context = context;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The flag is set before notifyDataSetChanged, so every rebind that follows
                    // already sees selection mode.
                    context.selectionMode = true;
                    context.notifyDataSetChanged();

                    System.out.println("MainVH.onLongClick..." + checkBox.isChecked());

                    // Flips the checkbox by hand. Returning true consumes the long press, so the
                    // plain click listener does not also fire for the same gesture.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }


                    System.out.println("MainVH.onLongClick..." + checkBox.isChecked());
                    return true;
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Headers and footers use this same holder class, so their taps stop here before any
            // position lookup.
            if (isHeader()) {
                return;
            }
            if (isFooter()) {
                return;
            }

            BaseActivity baseActivity;
            // performClick toggles the box and fires any listener on it, just as tapping the box
            // itself would.
            if (context.selectionMode) {
                this.checkBox.performClick();
                getRelativePosition();
                throw null;
            }

            // Assumes the row's Context is a BaseActivity; any other Context throws
            // ClassCastException here.
            baseActivity = (BaseActivity) v.getContext();
            AHandler.getInstance().showFullAds(baseActivity, "StoryGalleryAdaptor", "", false);
            getRelativePosition();
            throw null;
        }

    }


}
