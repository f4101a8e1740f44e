package com.dorvitra.whatsdelete.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dorvitra.whatsdelete.model.MediaData;

import engine.app.creditsystem.CreditSystemAdsEventUtils;

import java.io.File;

/**
 * Opens a voice item in an external app once the remove-ads dialog lets the tap continue. Cancel
 * and failure do nothing.
 */
class MediaAdapter$ViewHolder$3$1 implements CreditSystemAdsEventUtils.RewardedContinueCallback {
    public final MediaAdapter$ViewHolder$3 outer;
    public final View view;

    public MediaAdapter$ViewHolder$3$1(
            final MediaAdapter$ViewHolder$3 outer, final View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public final void onContinue() {
        MediaAdapter.ViewHolder holder = outer.holder;
        MediaAdapter adapter = holder.adapter;
        if (!adapter.selectionMode) {
            Bundle bundle = new Bundle();
            bundle.putInt("VoiceClick", view.getId());
            System.out.println("ViewHolder.onVoiceClick");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                MediaData mediaData = adapter.items.get(holder.getAdapterPosition());
                File file = new File(mediaData.name);

                AppCompatActivity activity = adapter.activity;
                // The extension is taken from the content URI string. For example, "x.mp3" gives
                // "mp3", which maps to "audio/mpeg". For an unknown extension the type is null and
                // the intent carries none.
                String url = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file).toString();
                String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), mimType);
                // Grants read access so the receiving app can open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Starts without a chooser, so the system's default or picker decides.
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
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
