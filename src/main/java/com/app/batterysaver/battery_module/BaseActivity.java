/*
 * Shared base for the battery module's activities: short toasts, runtime permission checks and
 * requests, a confirm dialog whose button presses go to the caller's ADialogClicked, and an
 * AHandler notice on destroy. Each permission helper tests every entry of the given array against
 * the granted value.
 */
package com.app.batterysaver.battery_module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.batterysaver.R;

import engine.app.adshandler.AHandler;

public abstract class BaseActivity
extends com.dorvitra.whatsdelete.activities.BaseActivity {

    /**
     * Serves both as Toast.LENGTH_SHORT and as PackageManager.PERMISSION_GRANTED, each of which is
     * 0 on Android.
     */
    public static final int NONE = 0;

    public interface ADialogClicked {
        void onPositiveClick(DialogInterface dialogInterface);

        void onNegativeClick(DialogInterface dialogInterface);
    }


    @Override
    public final void showToast(String str) {
        Toast.makeText(this, str, NONE).show();
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    public final Boolean hasAllPermissions(String[] strArr) {
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(this, str) != NONE) {
                return false;
            }
        }
        return true;
    }

    /**
     * At the first missing permission it requests the whole array once under code i, granted
     * entries included; nothing is requested if all are granted or the array is empty.
     */
    public final void requestMissingPermissions(String[] strArr, int i) {
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(this, str) != NONE) {
                ActivityCompat.requestPermissions(this, strArr, i);
                return;
            }
        }
    }

    /**
     * Returns true once any entry needs a rationale; an empty array gives false.
     */
    public final boolean shouldShowRationale(String[] strArr) {
        boolean shouldShow = false;
        for (String str : strArr) {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, str);
            if (shouldShow) {
                return true;
            }
        }
        return shouldShow;
    }

    public final void showConfirmDialog(String str, String str2, String str3, ADialogClicked aDialogClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // Appending "" turns a null message into the text "null".
        builder.setMessage(str + "");
        builder.setCancelable(true);
        builder.setPositiveButton(str2, (dialog, which) -> aDialogClicked.onPositiveClick(dialog));
        builder.setNegativeButton(str3, (dialog, which) -> aDialogClicked.onNegativeClick(dialog));
        builder.setOnCancelListener(DialogInterface::dismiss);
        AlertDialog dialog = builder.create();
        try {
            dialog.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                dialog.show();
                // Buttons exist only after show(), so they are colored afterwards; -2 is the
                // negative button and -1 the positive one.
                dialog.getButton(-2).setTextColor(getResources().getColor(R.color.black_80));
                dialog.getButton(-1).setTextColor(getResources().getColor(R.color.cb_blue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AHandler.onActivityDestroyed(this);
    }
}
