package com.app.batterysaver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.app.batterysaver.battery_module.BaseActivity;

/**
 * Callbacks for the dialog shown after a media denial on request 103. The negative click either
 * sends the user to the app details page or asks again with code 103.
 */
class PermissionActivity$6 implements BaseActivity.ADialogClicked {
    public final PermissionActivity activity;

    public PermissionActivity$6(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegativeClick(DialogInterface dialog) {
        PermissionActivity activity = this.activity;
        // The media array is rebuilt here, so the test follows the running API level, like the
        // original request.
        if (!activity.shouldShowRationale(activity.mediaPermissions())) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } else {
            activity.requestMissingPermissions(activity.mediaPermissions(), 103);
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
