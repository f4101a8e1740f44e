package com.app.batterysaver.noticleaner;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import engine.app.openads.AppOpenAdsHandler;

class NotificationCleanerActivity$5 implements DialogInterface.OnClickListener {
    NotificationCleanerActivity$5() {
    }

    public void onClick(DialogInterface dialog, int which) {
        // The app-open ad flag is cleared first, before the listener settings intent is built.
        AppOpenAdsHandler.canShowAppOpenAd = false;

        new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        throw null;
    }
}
