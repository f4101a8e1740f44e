package com.app.batterysaver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.app.batterysaver.battery_module.BaseActivity;

import engine.app.openads.AppOpenAdsHandler;

/**
 * Callbacks for the dialog shown after a denial on request 102. The rationale test uses the
 * permissions array from that result, but the re-request always uses phonePermissions.
 */
class PermissionActivity$5 implements BaseActivity.ADialogClicked{
    public final PermissionActivity activity;
    public final String[] deniedPermissions;

    public PermissionActivity$5(PermissionActivity activity, String[] deniedPermissions) {
        this.activity = activity;
        this.deniedPermissions = deniedPermissions;
    }

    @Override
    public final void onNegativeClick(DialogInterface dialog) {
        AppOpenAdsHandler.enabled = false;
        PermissionActivity activity = this.activity;
        // When shouldShowRationale is false, the user goes to the app details page instead of
        // being asked again.
        if (!activity.shouldShowRationale(deniedPermissions)) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } else {
            activity.requestMissingPermissions(activity.phonePermissions, 102);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onPositiveClick(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
