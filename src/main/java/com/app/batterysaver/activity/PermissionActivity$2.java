package com.app.batterysaver.activity;

import android.view.View;

import com.calldorado.Calldorado;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.openads.AppOpenAdsHandler;

/**
 * Tap handler for the overlay row. The phone permission is requested first, and the overlay dialog
 * is shown only once that is held. Nothing happens when both checks already pass.
 */
class PermissionActivity$2 implements View.OnClickListener {
    public final PermissionActivity activity;

    public PermissionActivity$2(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionActivity activity = this.activity;
        AppAnalyticsKt.logEvent(activity, "FBAN_Permission page_Overlay_Allow");
        AppOpenAdsHandler.enabled = false;
        String[] permissions = activity.phonePermissions;
        if (!activity.hasAllPermissions(permissions)) {
            activity.requestMissingPermissions(permissions, 102);
        } else if (!Calldorado.c(activity)) {
            activity.showOverlayPermissionDialog();
        }
    }
}
