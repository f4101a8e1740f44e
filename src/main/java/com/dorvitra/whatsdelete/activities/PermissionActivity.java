/*
 * Walks the user through granting storage permission, notification-listener access and phone-state
 * permission before reaching HomeActivity. Taps on the rows either request a missing permission or
 * open the system notification-listener settings with request code 1234. A receiver registered in
 * onCreate and unregistered in onDestroy closes that settings screen when the custom action
 * arrives. onResume hides the buttons for items already granted and, once every condition holds,
 * calls skipPermission to move on. onRequestPermissionsResult shows a retry dialog on denial, and
 * on a phone-state grant it starts the two services if storage is also granted.
 */
package com.dorvitra.whatsdelete.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.callback.IRuntimeCallback;
import com.app.batterysaver.noticleaner.NLService;
import com.dorvitra.whatsdelete.service.MediaDetectorService;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.openads.AppOpenAdsHandler;

public class PermissionActivity extends BaseActivity{

  public TextView statusText;
  public Button permissionButton;
  public Button settingsButton;
  /**
   * Gives the editor for the skip flag and the preferences read for the overlay status in
   * onResume.
   */
  public MediaPreferences preferences;
  /**
   * Compared with checkSelfPermission results; 0 equals PackageManager.PERMISSION_GRANTED.
   */
  public static final int NONE = 0;

  /**
   * Passed to requestPermissions; its body is empty, so this callback reacts to no result itself.
   */
  public final IRuntimeCallback permissionCallback = new IRuntimeCallback() {
    @Override
    public void onPermissionResult(int requestCode, int[] grantResults) {
      // No action needed here
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission2);
    preferences = new MediaPreferences(this);
    statusText = findViewById(R.id.textView_status);
    permissionButton = findViewById(R.id.button_storage);
    settingsButton = findViewById(R.id.button_permission_setting);
    findViewById(R.id.textView_skip).setOnClickListener(v -> skipPermission());
    // Requests storage only when it is missing; otherwise it just hides the storage button.
    findViewById(R.id.permStorageRow).setOnClickListener(v -> {
      if (!hasStoragePermission())
        requestPermissions(permissionCallback);
      else permissionButton.setVisibility(View.INVISIBLE);
    });

    findViewById(R.id.permListenerRow).setOnClickListener(v -> {
      if (NLService.isServiceRunning(PermissionActivity.this) && hasNotificationAccess()) {
        settingsButton.setVisibility(View.INVISIBLE);
      } else {
        AppOpenAdsHandler.canShowAppOpenAd = false;
        // Code 1234 is the one the notification receiver closes with finishActivity, so each
        // launch site must use it.
        startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 1234);
      }
    });

    // Asks for both phone permissions under code 1002, whose result is handled in
    // onRequestPermissionsResult.
    statusText.setOnClickListener(v -> ActivityCompat.requestPermissions(this,
        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 1002));

    IntentFilter filter = new IntentFilter();
    filter.addAction("com.q4u.settings.notification.action");
    // From API 33 a receiver must declare its export flag; RECEIVER_NOT_EXPORTED limits it to
    // broadcasts from this app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(notificationReceiver, filter, RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(notificationReceiver, filter);
    }
  }

  public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Log.d("PermissionActivity", "Hello onRequestPermissionsResult  " + intent.getAction());
      // Finishing request 1234 closes the listener settings and returns the user to this screen.
      if (intent.getAction() != null && intent.getAction().equals("com.q4u.settings.notification.action")) {
        finishActivity(1234);
      }
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate so the receiver does not outlive the activity.
    unregisterReceiver(notificationReceiver);
  }

  /**
   * Saves the skip flag, then moves on by one step: storage first, then listener access, and only
   * when both are present, HomeActivity.
   */
  public void skipPermission() {
    SharedPreferences.Editor editor = preferences.editor;
    editor.putBoolean("isSkipPermission", true);
    // commit writes synchronously, so the flag is stored before finish can run.
    editor.commit();
    if (!hasStoragePermission()) {
      requestPermissions(permissionCallback);
    } else if (!NLService.isServiceRunning(this) || !hasNotificationAccess()) {
      AppOpenAdsHandler.canShowAppOpenAd = false;
      startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 1234);
    } else {
      startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
      finish();
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only codes 1001 and 1002 are handled; other codes are ignored.
    switch (requestCode) {
      case 1001:
        // A denial shows a dialog whose Allow asks again; a grant or an empty result array does
        // nothing here.
        if (grantResults.length > 0
            && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          showPermissionDialog("Must require Storage Permission in order for app to work.", new ADialogClicked() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              if (dialog != null)
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogInterface dialog) {
              if (dialog != null) {
                dialog.dismiss();
                requestPermissions(permissionCallback);
              }
            }
          });
        }
        break;
      case 1002:
        if (grantResults.length > 0
            && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          showPermissionDialog("Must require Phone State permission in order for app to work.", new ADialogClicked() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              if (dialog != null)
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogInterface dialog) {
              if (dialog != null) {
                dialog.dismiss();
                // Stores this activity's callback in the superclass field of the same name before
                // asking again.
                PermissionActivity.super.permissionCallback = permissionCallback;
                ActivityCompat.requestPermissions(PermissionActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 1002);
              }
            }
          });
        } else {
          // Reached on a grant and also on an empty result array; the services start only if
          // storage is granted too.
          if (hasStoragePermission()) {
            startService(new Intent(this, NLService.class));
            startService(new Intent(this, MediaDetectorService.class));
          }
        }

        break;
    }
  }

  public void showPermissionDialog(String msg, ADialogClicked listener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setIcon(android.R.drawable.ic_dialog_alert);
    builder.setMessage(msg);
    builder.setCancelable(true);
    builder.setPositiveButton("Allow", (dialog, which) -> listener.onConfirm(dialog));
    builder.setNegativeButton("Deny", (dialog, which) -> listener.onDismiss(dialog));
    // A back-press cancel only dismisses the dialog and calls neither listener method.
    builder.setOnCancelListener(DialogInterface::dismiss);
    Dialog dialog = builder.create();
    // Touching outside does not close the dialog, it is not shown while finishing, and any failure
    // from show is printed instead of crashing.
    try {
      dialog.setCanceledOnTouchOutside(false);
      if (!isFinishing())
        dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    if (hasStoragePermission()) {
      permissionButton.setVisibility(View.INVISIBLE);
    }
    if (NLService.isServiceRunning(this) && hasNotificationAccess()) {
      settingsButton.setVisibility(View.INVISIBLE);
    }
    // Listener access is not checked here, so if hasNotificationAccess is false, skipPermission
    // reopens the listener settings instead of going home.
    if (hasStoragePermission() && NLService.isServiceRunning(this)
        && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == NONE
        && preferences.preferences.getBoolean("overlaypermission_status", false)
    ) {
      skipPermission();
    }
    super.onResume();
  }

  /**
   * Allow maps to onConfirm and Deny to onDismiss in showPermissionDialog.
   */
  public interface ADialogClicked {
    void onDismiss(DialogInterface dialog);

    void onConfirm(DialogInterface dialog);
  }

}
