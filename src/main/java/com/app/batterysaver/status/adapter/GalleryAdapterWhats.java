/*
 * Sectioned RecyclerView adapter that shows media files in sections, each under a date header, and
 * lets the user open an item or pick several. groups maps a section index to a list of MediaData,
 * and the counts, binding and click code all index into it by section and relative position.
 * Selection state lives in selectedItems, selectionMode and totalItemCount. MainVH changes that
 * state on long press and tap, then calls notifyDataSetChanged so every visible cell binds again.
 * pendingAction tells onBindViewHolder whether to select or deselect bound items in bulk, and when
 * the context is a SavedImageStory it is told the selected count.
 */
package com.app.batterysaver.status.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.app.batterysaver.R;
import com.app.batterysaver.status.fragments.SavedImageStory;
import com.app.batterysaver.status.listener.OnAllListItemsSelectionListener;
import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.activities.ImagePreview;
import com.dorvitra.whatsdelete.activities.VideoActivity;
import com.dorvitra.whatsdelete.helper.CamScannerUtils;
import com.dorvitra.whatsdelete.helper.VideoRequestHandler;
import com.dorvitra.whatsdelete.model.MediaData;

import engine.app.adshandler.AHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryAdapterWhats extends SectionedRecyclerViewAdapter<GalleryAdapterWhats.MainVH> {
    /**
     * onClick casts this to Activity, so a context that is not an Activity fails there.
     */
    public Context context;
    public ArrayList items;
    /**
     * contains and remove here depend on MediaData equality; selectMedia adds without checking, so
     * every caller tests contains first.
     */
    public ArrayList<MediaData> selectedItems;
    /**
     * Within this class only the long press changes it, always to true.
     */
    public boolean selectionMode;
    /**
     * Looked up with the int section index, which is boxed to Integer, so keys must be Integers
     * from 0 to size minus 1. The header reads element 0 of each list, so an empty list throws.
     */
    public HashMap groups;
    public OnAllListItemsSelectionListener selectionListener;
    /**
     * Item count across all groups, recounted only on long press; selectMedia and deselectMedia
     * compare the selection size against it.
     */
    public int totalItemCount;
    /**
     * Read only in onBindViewHolder. The long press and tap reset it to -1, which matches no case,
     * so later binds leave the selection alone until it is set to 0 or 1 again.
     */
    public int pendingAction;

    /**
     * Adds the item, then tells the listener whether the selection now covers every item. For
     * example, with 5 items and 4 already chosen, adding the fifth reports true.
     */
    public void selectMedia(final MediaData media) {
        selectedItems.add(media);
        if (selectedItems.size() == totalItemCount) {
            selectionListener.onAllItemsSelected(true);
        } else {
            selectionListener.onAllItemsSelected(false);
        }
    }

    /**
     * Removes one matching entry and reports again. For example, with 5 of 5 selected, removing
     * one leaves 4 and reports false.
     */
    public void deselectMedia(final MediaData media) {
        selectedItems.remove(media);
        if (selectedItems.size() == totalItemCount) {
            selectionListener.onAllItemsSelected(true);
        } else {
            selectionListener.onAllItemsSelected(false);
        }
    }

    @Override
    public int getSectionCount() {
        // One section per groups entry.
        return groups.size();
    }

    @Override
    public int getItemCount(int section) {

        return ((List) groups.get(section)).size();
    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {

    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
        // The header shows the first item's date; a null date leaves whatever text the recycled
        // view already had.
        if(((MediaData)(((List) groups.get(section)).get(0))).date != null){
            holder.headerText.setText(CamScannerUtils.getDisplayDate(((MediaData)(((List) groups.get(section)).get(0))).date));
        }
    }

    @Override
    public void onBindViewHolder(MainVH holder, int section, int position, int absolutePosition) {

        try {
            // position is relative to the section, so it indexes that section's list directly.
            MediaData media = (MediaData) (((List) groups.get(section)).get(position));

                // Only paths ending in .mp4 count as video; every other file is loaded as an
                // image, fitted and centre-cropped.
                if (media.path.endsWith(".mp4")) {
                    // The "video:" URI is loaded through the shared video Picasso, which has
                    // VideoRequestHandler registered; the other loader's pending request is
                    // cancelled first so a recycled cell keeps only the latest thumbnail.
                    Picasso.get().cancelRequest(holder.thumbnail);
                    holder.picasso.load("video:" + media.path)
                            .into(holder.thumbnail);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.videoIcon.setVisibility(View.VISIBLE);
                    holder.durationText.setVisibility(View.GONE);
                }else{
                    holder.durationText.setVisibility(View.GONE);
                    holder.videoIcon.setVisibility(View.GONE);
                    // This is the image branch's side of the same rule: the video loader's pending
                    // request is cancelled so it cannot later overwrite this image.
                    holder.picasso.cancelRequest(holder.thumbnail);
                    Picasso.get().load(new File(media.path)).fit().centerCrop().into(holder.thumbnail);
                }



            // The bulk action reaches only items that are bound, so items off screen change only
            // when they scroll into view.
            if (selectionMode) {
                // 0 selects every bound item, 1 deselects every bound item
                switch (pendingAction) {
                    case 0: {
                        // The contains checks keep selectedItems free of duplicates and skip
                        // listener calls for items already in the wanted state.
                        if (!selectedItems.contains(media))
                            selectMedia(media);
                        break;
                    }
                    case 1: {
                        if (selectedItems.contains(media))
                            deselectMedia(media);
                        break;
                    }
                }

                // The title is refreshed after the bulk step, so its count includes any item just
                // added or removed.
                if (context instanceof SavedImageStory) {
                    ((SavedImageStory) context).updateSelectionTitle(selectedItems.size(), selectionMode);
                }
            }

            // Checked state and background follow selectedItems on every bind, so a recycled
            // holder shows the state of its current item.
            if (selectedItems.contains(media)) {
                holder.checkBox.setChecked(true);
                holder.selectedOverlay.setSelected(true);
                holder.selectionBackground.setBackground(context.getResources().getDrawable(R.drawable.ic_status_selected));


            } else {
                holder.checkBox.setChecked(false);
                holder.selectedOverlay.setSelected(false);
                holder.selectionBackground.setBackground(context.getResources().getDrawable(R.drawable.ic_status_unselected));
            }

            // The checkbox is hidden in both modes; only the overlay's visibility depends on
            // selection mode.
            if (selectionMode) {
                holder.checkBox.setVisibility(View.GONE);
                holder.selectedOverlay.setVisibility(View.VISIBLE);

            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.selectedOverlay.setVisibility(View.GONE);
            }

        } catch (Resources.NotFoundException e) {
            // A missing drawable resource is rethrown unchecked, which ends the bind.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than -1 or -2 gets the item_gallery_header layout. MainVH looks up
        // all its views in whichever layout is inflated, and findViewById leaves a field null when
        // that layout lacks the view.
        switch (viewType) {
            default: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_header, parent, false);
                break;
            }
            case -1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_empty, parent, false);
                break;
            }
            case -2: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_return_empty, parent, false);
                break;
            }
        }

        return new MainVH(view,this);
    }

    /**
     * Holder used for both headers and items; it reads and changes the adapter's public selection
     * fields directly.
     */
    public static class MainVH extends SectionedViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final TextView headerText;
        public final ImageView videoIcon;
        public final TextView durationText;
        public final ImageView selectedOverlay;
        public final ImageView selectionBackground;
        public final CheckBox checkBox;
        public final GalleryAdapterWhats adapter;
        public final Picasso picasso;
        /**
         * One loader for the whole process, built from the application context so the static field
         * does not hold an activity.
         */
        private static Picasso videoPicasso;

        /**
         * synchronized so holders created at the same time cannot build two loaders.
         */
        private static synchronized Picasso getVideoPicasso(Context context) {
            if (videoPicasso == null) {
                videoPicasso = new Picasso.Builder(context.getApplicationContext())
                        .addRequestHandler(new VideoRequestHandler())
                        .build();
            }
            return videoPicasso;
        }


        public MainVH(@NonNull View itemView, GalleryAdapterWhats adapter) {
            super(itemView);

            headerText = itemView.findViewById(R.id.item_header_text);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            videoIcon = itemView.findViewById(R.id.videoIcon);
            durationText = itemView.findViewById(R.id.duration_text);
            selectedOverlay = itemView.findViewById(R.id.selectedOverlay);
            selectionBackground = itemView.findViewById(R.id.selectionBackground);
            checkBox = itemView.findViewById(R.id.selectionCheck);
            this.adapter = adapter;
            // All holders share one Picasso with VideoRequestHandler so "video:" paths can be
            // loaded.
            this.picasso = getVideoPicasso(adapter.context);

            // setup click handling
            itemView.setOnClickListener(this);
            // Long press turns on selection mode, recounts totalItemCount over all groups, then
            // toggles the pressed item.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    adapter.selectionMode = true;

                    adapter.totalItemCount = 0;
                    // Counts each item in every section, using keys from size minus 1 down to 0;
                    // for example, groups of 3 and 2 items give totalItemCount 5.
                    for (int gp = adapter.groups.size() - 1; gp >= 0; gp--) {
                        for (int pos = ((List) adapter.groups.get(gp)).size() - 1; pos >= 0; pos--) {
                            adapter.totalItemCount++;
                        }
                    }
                    // The title starts at 1 here; after notifyDataSetChanged, each bind in
                    // selection mode replaces it with selectedItems.size().
                    if (adapter.context instanceof SavedImageStory) {

                        ((SavedImageStory) adapter.context).setBottomBarVisible(adapter.selectionMode);

                        ((SavedImageStory) adapter.context).updateSelectionTitle(1, adapter.selectionMode);
                    }

                    // getRelativePosition maps the adapter position to a section and a position
                    // within that section.
                    MediaData media = (MediaData) ((List) adapter.groups.get(getRelativePosition().section())).get(getRelativePosition().relativePos());
                    System.out.println("MainVH.onLongClick..." + media + "  " + adapter.selectedItems);
                    // Toggle: an item already chosen is removed and any other item is added; with
                    // nothing chosen it is simply added.
                    if (adapter.selectedItems.size() > 0) {
                        if (adapter.selectedItems.contains(media)) {
                            adapter.deselectMedia(media);
                        } else {
                            adapter.selectMedia(media);
                        }

                    } else {
                        adapter.selectMedia(media);
                    }
                    System.out.println("MainVH.onLongClick222..." + media + "  " + adapter.selectedItems);
                    // -1 stops the binds that follow from selecting or deselecting in bulk.
                    adapter.pendingAction = -1;
                    // Binds every cell again so overlays, backgrounds and the title show the new
                    // selection.
                    adapter.notifyDataSetChanged();
                    return true;
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Taps on headers are ignored.
            if (isHeader()) {
                return;
            }

            // in multi-selection mode toggle the item's selection, otherwise open the media
            if (!isFooter()) {
                // Outside selection mode a tap opens the file: .mp4 files go to VideoActivity and
                // anything else to ImagePreview. Both start with request code 1990, and the
                // full-screen ad call follows either one.
                if (!adapter.selectionMode) {

                    MediaData item = (MediaData) ((List) adapter.groups.get(getRelativePosition().section())).get(getRelativePosition().relativePos());
                    if (item.path.endsWith(".mp4")) {

                        Intent intent = new Intent(adapter.context, VideoActivity.class);
                        intent.putExtra("video", Uri.parse(((MediaData) (((List) adapter.groups.get(getRelativePosition().section()))).get(getRelativePosition().relativePos())).path).toString());
                        // timedate carries the file's lastModified value in milliseconds, as a
                        // string.
                        intent.putExtra("timedate", String.valueOf(((MediaData) (((List) adapter.groups.get(getRelativePosition().section()))).get(getRelativePosition().relativePos())).file.lastModified()));
                        intent.putExtra("calling_activity", "storyGalleryadapter");
                        ((Activity) adapter.context).startActivityForResult(intent, 1990);
                    } else {
                        Activity callingActivity = (Activity) this.adapter.context;
                        String f = ((MediaData)((List) this.adapter.groups.get(getRelativePosition().section())).get(getRelativePosition().relativePos())).path;
                        Intent intent = new Intent(callingActivity, ImagePreview.class);
                        intent.putExtra("fileuri", f);
                        intent.putExtra("boolean_videogallery", true);
                        callingActivity.startActivityForResult(intent, 1990);
                    }
                    AHandler.getInstance().showFullAds((Activity) this.adapter.context, "GalleryAdaptorWhats", "", false);
                } else {
                    // performClick toggles the hidden checkbox, and its new state is copied to
                    // media.selected below. selectedItems is toggled separately by its own
                    // contains test.
                    checkBox.performClick();
                    adapter.pendingAction = -1;
                    MediaData media = (MediaData) ((List) adapter.groups.get(getRelativePosition().section())).get(getRelativePosition().relativePos());
                    if (adapter.selectedItems.contains(media)) {
                        adapter.deselectMedia(media);
                    } else {
                        adapter.selectMedia(media);
                    }
                    media.selected = checkBox.isChecked();

                    if (adapter.context instanceof SavedImageStory) {
                        ((SavedImageStory) adapter.context).updateSelectionTitle(adapter.selectedItems.size(), adapter.selectionMode);
                    }
                    // Binds every cell again so all of them and the title show the new selection.
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

}
