package com.app.batterysaver.activity;

import android.view.View;

import engine.app.analytics.AppAnalyticsKt;

/**
 * Tap handler for the notification row. requestNotificationAccess opens nothing if this package is
 * already listed.
 */
class PermissionActivity$1 implements View.OnClickListener {
    public final PermissionActivity activity;

    public PermissionActivity$1(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionActivity activity = this.activity;
        AppAnalyticsKt.logEvent(activity, "FBAN_Permission page_Notification_Allow");
        activity.requestNotificationAccess();
    }
}
