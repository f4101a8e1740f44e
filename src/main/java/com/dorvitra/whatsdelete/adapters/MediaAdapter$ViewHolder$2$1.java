package com.dorvitra.whatsdelete.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import engine.app.creditsystem.CreditSystemAdsEventUtils;
import engine.app.openads.AppOpenAdsHandler;

import java.io.File;

/**
 * Opens a document item in another app once the remove-ads dialog lets the tap continue. Cancel
 * and failure do nothing.
 */
class MediaAdapter$ViewHolder$2$1 implements CreditSystemAdsEventUtils.RewardedContinueCallback {
    public final MediaAdapter$ViewHolder$2 outer;
    public final View view;

    public MediaAdapter$ViewHolder$2$1(
            final MediaAdapter$ViewHolder$2 outer, final View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public final void onContinue() {
        MediaAdapter.ViewHolder holder = outer.holder;
        MediaAdapter adapter = holder.adapter;
        if (!adapter.selectionMode) {
            Intent intent;
            Intent chooser;
            Context mContext = adapter.activity;
            final String mFilePath = adapter.items.get(holder.getAdapterPosition()).name;

            // Set false before another app is launched, and not restored in this method.
            AppOpenAdsHandler.canShowAppOpenAd = false;
            Log.d("MediaAdapter", "Hello openDocfile ghsgdfhjsgjahd " + mFilePath);
            File mFile = new File(mFilePath);
            intent = new Intent(Intent.ACTION_VIEW);
            // The type is always application/pdf, whatever the extension. getUriForFile throws
            // IllegalArgumentException for a path outside the "<package>.provider" roots, and that
            // exception is not caught here.
            intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mFile), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A chooser asks the user which app to use instead of going to a default.
            chooser = Intent.createChooser(intent, "Open File");
            // If no app can handle the file, the exception is swallowed and nothing appears.
            try {
                mContext.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // No app available to open the file.
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFailed(String adUnitName) {
    }
}
