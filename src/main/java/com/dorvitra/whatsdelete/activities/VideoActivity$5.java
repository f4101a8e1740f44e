package com.dorvitra.whatsdelete.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Scan completion listener. It forwards the scanned URI as a local MEDIA_SCANNER_SCAN_FILE
 * broadcast and ignores any exception.
 */
class VideoActivity$5 implements MediaScannerConnection.OnScanCompletedListener {
    VideoActivity$5() {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        System.out.println("completed");
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(uri);
        try {
            LocalBroadcastManager.getInstance((Context) null).c(mediaScanIntent);
        } catch (Exception ex) {
        }
    }
}
