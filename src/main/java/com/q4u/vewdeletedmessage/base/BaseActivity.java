/*
 * Extends the app's other BaseActivity with a template onCreate, runtime permission checks and
 * requests, a shortcut to the notification access settings, and a two-button dialog. The request
 * methods store the callback in the inherited permissionCallback before asking. A second request
 * therefore replaces a callback that is still waiting. Subclasses only supply getLayoutID and
 * initialize.
 */
package com.q4u.vewdeletedmessage.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorvitra.whatsdelete.callback.IRuntimeCallback;

/**
 * The app's base screen with the older screens' template: the content view is getLayoutID(), then
 * initialize() runs. Permission results reach the callback given with the request.
 */
public abstract class BaseActivity extends com.dorvitra.whatsdelete.activities.BaseActivity {

    public abstract int getLayoutID();

    public abstract void initialize();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView has to run before initialize so that initialize can find views in the
        // layout. In the reverse order, those lookups would return null.
        setContentView(getLayoutID());
        initialize();
    }

    /** Media read access from API 33, external storage before. */
    private static String[] storagePermissions() {
        // From Android 13 the old storage permissions no longer grant media reads, so the three
        // READ_MEDIA permissions are used instead. On API 34, for example,
        // isStoragePermissionGranted is true only when all three are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private boolean granted(String... permissions) {
        // An empty list gives true, and one permission that is not granted is enough to give
        // false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isStoragePermissionGranted() {
        return granted(storagePermissions());
    }

    public boolean isReadContactPermissionGranted() {
        return granted(Manifest.permission.READ_CONTACTS);
    }

    public void requestStoragePermission(IRuntimeCallback callback, int requestCode) {
        permissionCallback = callback;
        // The system answers through onRequestPermissionsResult with this requestCode, and this
        // class does not override that method.
        ActivityCompat.requestPermissions(this, storagePermissions(), requestCode);
    }

    public void requestReadContactPermission(IRuntimeCallback callback, int requestCode) {
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
    }

    /** Opens the system's notification access list; the answer comes back under requestCode. */
    public void askNotificationPermission(int requestCode) {
        // Whether listener access was actually granted has to be checked again once the result for
        // requestCode arrives.
        startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }

    public void showADialog(String message, String positive, String negative, DialogActionListner listener) {
        // Each button calls its listener method and then the dialog closes. Back or a tap outside
        // cancels the dialog without calling either method.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(negative, (dialog, which) -> listener.onCancel())
                .show();
    }
}
