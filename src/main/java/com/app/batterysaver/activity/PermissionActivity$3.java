package com.app.batterysaver.activity;

import android.view.View;

import engine.app.analytics.AppAnalyticsKt;

/**
 * Tap handler for the media row. Repeated taps raise mediaRequestCount and can lead to the
 * settings dialog.
 */
class PermissionActivity$3 implements View.OnClickListener {
    public final PermissionActivity activity;

    public PermissionActivity$3(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionActivity activity = this.activity;
        AppAnalyticsKt.logEvent(activity, "FBAN_Permission page_Media_Allow");
        activity.requestMediaPermission();
    }
}
