package com.dorvitra.whatsdelete.adapters;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvitra.whatsdelete.R;

import engine.app.creditsystem.CreditSystemAdsEventUtils;

/**
 * Handles taps on the image view. Every tap opens the remove-ads dialog, even in selection mode.
 * The preview itself is opened only by MediaAdapter$ViewHolder$1$1.
 */
class MediaAdapter$ViewHolder$1 implements View.OnClickListener {
    public final MediaAdapter.ViewHolder holder;
    public final Activity activity;


    public MediaAdapter$ViewHolder$1(
            final MediaAdapter.ViewHolder holder, final Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("ViewHolder.onClick --> " + holder.adapter.selectionMode);
        // The cast needs an AppCompatActivity, which MediaAdapter always passes.
        new CreditSystemAdsEventUtils((AppCompatActivity) activity).showRemoveAdsDialog("Chatmedia", "previewbutton", R.drawable.ic_splash_back, new MediaAdapter$ViewHolder$1$1(this, view));
    }
}
