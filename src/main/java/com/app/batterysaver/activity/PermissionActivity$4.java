package com.app.batterysaver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.app.batterysaver.battery_module.BaseActivity;

/**
 * Dialog callbacks used after repeated media requests. The negative click opens this app's details
 * page in system settings. Both callbacks dismiss the dialog only when it is not null.
 */
class PermissionActivity$4 implements BaseActivity.ADialogClicked {
    public final PermissionActivity activity;

    public PermissionActivity$4(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegativeClick(DialogInterface dialog) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        PermissionActivity activity = this.activity;
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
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
