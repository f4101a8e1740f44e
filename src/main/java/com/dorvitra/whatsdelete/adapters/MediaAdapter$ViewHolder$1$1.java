package com.dorvitra.whatsdelete.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvitra.whatsdelete.activities.ImagePreview;
import com.dorvitra.whatsdelete.activities.VideoActivity;

import engine.app.adshandler.AHandler;
import engine.app.creditsystem.CreditSystemAdsEventUtils;

import java.io.File;

/**
 * Runs when the remove-ads dialog lets an image or video tap continue. Cancel and failure do
 * nothing.
 */
class MediaAdapter$ViewHolder$1$1 implements CreditSystemAdsEventUtils.RewardedContinueCallback {
    public final MediaAdapter$ViewHolder$1 outer;
    public final View view;

    public MediaAdapter$ViewHolder$1$1(
            final MediaAdapter$ViewHolder$1 outer, final View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public final void onContinue() {
        MediaAdapter.ViewHolder holder = outer.holder;
        MediaAdapter adapter = holder.adapter;
        // Taps do nothing while selection mode is on.
        if (!adapter.selectionMode) {
            System.out.println("ViewHolder.onMediaClick --> ");
            String path = adapter.items.get(holder.getAdapterPosition()).name;
            Bundle bundle = new Bundle();
            bundle.putInt("MediaClick", view.getId());
            AppCompatActivity activity = adapter.activity;
            // Extension matching is case-sensitive. A name like "a.JPG" or any unlisted type opens
            // no viewer but still reaches the full-screen ad.
            if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".raw")) {
                ImagePreview.start(activity, path, false);
            } else if (path.endsWith(".mp4") || path.endsWith(".gif") || path.endsWith(".mkv")) {
                // Passes the last-modified time in milliseconds as a decimal string, or "0" if the
                // file does not exist.
                VideoActivity.startVideo(activity, path, Long.toString(new File(path).lastModified()));
            }
            // Runs after every launch attempt, whether or not a viewer opened.
            AHandler.getInstance().showFullAds(activity, "MediaAdapter", "", false);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFailed(String adUnitName) {
    }
}
