/*
 * Stand-in for the Calldorado SDK's permission handler (see Calldorado): records that the app
 * handed on its granted overlay permission.
 */
package com.calldorado.permissions;

import android.app.Activity;
import android.content.Context;

public final class CalldoradoPermissionHandler {
    private CalldoradoPermissionHandler() {
    }

    public static void onPermissionsGranted(Activity activity) {
        activity.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE).edit()
                .putBoolean("overlay_handed_on", true).apply();
    }
}
