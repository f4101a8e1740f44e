package com.app.batterysaver.status.adapter;

import android.view.View;

import com.app.batterysaver.status.fragments.SavedImageStory;
import com.dorvitra.whatsdelete.model.helper.MediaData;

import java.util.List;

/**
 * Long-press handler: turns on selection mode, recounts totalItemCount over all groups, then
 * toggles the pressed item.
 */
class GalleryAdapterWhats$MainVH$1 implements
        View.OnLongClickListener {
    
    public final GalleryAdapterWhats.MainVH holder;
    
    public final GalleryAdapterWhats adapter;


    public GalleryAdapterWhats$MainVH$1(GalleryAdapterWhats.MainVH holder, GalleryAdapterWhats adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {

        GalleryAdapterWhats adapter =  this.adapter;

        adapter.selectionMode = true;

        // Recounted on every long press; for example, groups of 3 and 2 items give 5.
        adapter.totalItemCount = 0;
        for (int gp = adapter.groups.size() - 1; gp >= 0; gp--) {
            for (int pos = ((List) adapter.groups.get(gp)).size() - 1; pos >= 0; pos--) {
                adapter.totalItemCount++;
            }
        }
        if (adapter.context instanceof SavedImageStory) {

            ((SavedImageStory) adapter.context).setSelectionMode(adapter.selectionMode);

            ((SavedImageStory) adapter.context).updateSelectionCount(1, adapter.selectionMode);
        }

        MediaData media = (MediaData) ((List) adapter.groups.get(this.holder.a().a)).get(this.holder.a().b);
        System.out.println("MainVH.onLongClick..." + media + "  " + adapter.selectedItems);
        // With nothing selected the pressed item is always added; otherwise it is toggled.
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
        // Full refresh so every cell switches to selection mode.
        adapter.notifyDataSetChanged();
        return true;
    }
}
