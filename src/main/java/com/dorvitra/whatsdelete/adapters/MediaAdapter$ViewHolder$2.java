package com.dorvitra.whatsdelete.adapters;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvitra.whatsdelete.R;

import engine.app.creditsystem.CreditSystemAdsEventUtils;

/**
 * Handles taps on the document layout. It shows the same remove-ads dialog as image taps, and
 * MediaAdapter$ViewHolder$2$1 then opens the file.
 */
class MediaAdapter$ViewHolder$2 implements View.OnClickListener {
    public final MediaAdapter.ViewHolder holder;
    public final Activity activity;


    public MediaAdapter$ViewHolder$2(
            final MediaAdapter.ViewHolder holder, final Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new CreditSystemAdsEventUtils((AppCompatActivity) activity).showRemoveAdsDialog("Chatmedia", "previewbutton", R.drawable.ic_splash_back, new MediaAdapter$ViewHolder$2$1(this, view));
    }
}
