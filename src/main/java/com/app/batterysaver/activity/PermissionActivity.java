/*
 * Walks the user through granting notification listener access, media or storage read permissions,
 * and the phone-plus-overlay pair, showing each grant in a checkbox and a row label. onCreate sets
 * the starting state and click handlers. onRequestPermissionsResult and the overlay dialog chain
 * one grant into the next. onResume reads every grant again after the user comes back from a
 * settings screen or prompt. When onResume finds all three boxes checked it calls
 * completeOnboarding, which stores a flag and ends the screen through skipPermissions with
 * RESULT_OK, while mediaRequestEnabled, mediaRequestCount and pendingOverlayCheck carry state
 * between these callbacks.
 */
package com.app.batterysaver.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.app.batterysaver.R;
import com.app.batterysaver.battery_module.BaseActivity;
import com.app.batterysaver.noticleaner.LoadApps;
import com.app.batterysaver.noticleaner.NLService;
import com.app.batterysaver.noticleaner.NotificationDB;
import com.app.batterysaver.noticleaner.NotificationPreference;
import com.calldorado.Calldorado;
import com.calldorado.permissions.CalldoradoPermissionHandler;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.fcm.GCMPreferences;
import engine.app.openads.AppOpenAdsHandler;

/**
 * Onboarding screen for three grants: notification listener access, media or storage permissions,
 * and the overlay row. The overlay row needs phonePermissions granted and Calldorado.canDrawOverlays(this)
 * returning true. Request codes: 102 is phone, 103 is media, 1234 is the listener settings screen.
 */
public class PermissionActivity extends BaseActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public CheckBox notificationBox;
    public CheckBox overlayBox;
    public CheckBox mediaBox;

    public LinearLayout adContainer;
    public TextView skipButton;
    public TextView continueButton;
    public TextView notificationText;
    public TextView mediaText;
    public TextView overlayText;

    /**
     * Holds only READ_PHONE_STATE; the overlay row counts as granted only when this is held and
     * overlays are allowed, so onCreate, the overlay label tap and completeOnboarding all ask for
     * it first with code 102.
     */
    public final String[] phonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    public NotificationPreference notificationPreference;
    /**
     * Its editor field is what skipPermissions uses to write the skip flag.
     */
    public GCMPreferences gcmPreferences;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_layout);
        getWindow().setStatusBarColor(Color.WHITE);

        notificationBox = findViewById(R.id.notificationCheckBox);
        mediaBox = findViewById(R.id.mediaCheckBox);
        overlayBox = findViewById(R.id.overlayCheckBox);

        notificationText = findViewById(R.id.notificationDesc);
        mediaText = findViewById(R.id.mediaDesc);
        overlayText = findViewById(R.id.overlayDesc);

        CardView cardView = findViewById(R.id.cardview_permission_container);
        notificationPreference = new NotificationPreference(this);
        gcmPreferences = new GCMPreferences(this);

        skipButton = findViewById(R.id.skipTextView);
        continueButton = findViewById(R.id.continueButton);

        // With listener access already on, onCreate goes straight to the next step: the phone
        // permission if it is missing, otherwise the overlay dialog if overlays are still blocked;
        // nothing is asked when both are in place.
        if (NLService.isListenerEnabled(this)) {
            notificationBox.setChecked(true);
            notificationText.setText(getString(R.string.allowed));
            if (!hasAllPermissions(phonePermissions)) {
                requestMissingPermissions(phonePermissions, 102);
            } else {
                if (!Calldorado.canDrawOverlays(this)) {
                    showOverlayPermissionDialog();
                }
            }
        } else {
            // Bound only when access is off at creation; the listener stays after a later grant,
            // and requestNotificationAccess then launches nothing because the enabled list already
            // contains this package.
            notificationText.setOnClickListener(v -> {
                AppAnalyticsKt.logEvent(this, "FBAN_Permission page_Notification_Allow");
                requestNotificationAccess();
            });
        }

        // The static flag is set false here and again at several later points, including every
        // onResume and each time the overlay dialog opens.
        AppOpenAdsHandler.canShowAppOpenAd = false;

        // If either the phone permission or overlay access is missing, tapping the label goes to
        // onOverlayRowClick, which asks for whichever of the two is missing first.
        if (hasAllPermissions(phonePermissions)) {
            if (Calldorado.canDrawOverlays(this)) {
                overlayBox.setChecked(true);
                overlayText.setText(getString(R.string.allowed));
            } else {
                overlayText.setOnClickListener(this::onOverlayRowClick);
            }
        } else {
            overlayText.setOnClickListener(this::onOverlayRowClick);
        }

        // mediaPermissions picks the array by API level, so this one check covers the three media
        // permissions on API 33 and later and the storage pair below it.
        if (hasAllPermissions(mediaPermissions())) {
            mediaBox.setChecked(true);
            mediaText.setText(getString(R.string.allowed));
        } else {
            mediaText.setOnClickListener(v -> {
                AppAnalyticsKt.logEvent(this, "FBAN_Permission page_Media_Allow");
                requestMediaPermission();
            });
        }


        // Continue does not finish directly; completeOnboarding finishes only when all three boxes
        // are checked and otherwise asks for the first missing grant.
        continueButton.setOnClickListener(v -> {

            completeOnboarding();

        });

        skipButton.setOnClickListener(v -> {
            AppAnalyticsKt.logEvent(PermissionActivity.this, "FBAN_Permission page_skip Button");
            skipPermissions();
        });

        adContainer = findViewById(R.id.adContainer);
        // Banner for the placement name "PermissionPage"; onResume replaces it with a fresh one
        // after refreshing ads whenever the listener setting lists this package.
        adContainer.addView(AHandler.getInstance().getBannerView(this, "PermissionPage"));

        // The task gets this activity as its context and runs on the shared thread pool, so its
        // background work stays off the main thread.
        LoadApps loadApps = new LoadApps();
        loadApps.context = this;
        loadApps.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Opens the system notification listener settings with request code 1234, passing this
     * component's flattened name under the settings fragment argument key, both as a plain extra
     * and wrapped in a bundle under the show_fragment_args key.
     */
    public final void requestNotificationAccess() {
        ComponentName cn = new ComponentName(this, NLService.class);
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        String extraFragment = cn.flattenToString();
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", extraFragment);

        intent.putExtra(":settings:fragment_args_key", extraFragment);
        intent.putExtra(":settings:show_fragment_args", bundle);

        // The secure setting holds the enabled listeners as one string and a substring match on
        // the package name decides; a null setting counts as not enabled, and if the launch
        // throws, the exception is only printed.
        String pkgNames = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        String selfPkg = getPackageName();

        if (pkgNames == null || !pkgNames.contains(selfPkg)) {
            try {
                startActivityForResult(intent, 1234);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Shared exit for both skipping and completion: writes isSkipPermission with commit, which
     * writes synchronously before finish runs, then hands RESULT_OK back to the caller.
     */
    public final void skipPermissions() {
        SharedPreferences.Editor editor = gcmPreferences.editor;
        editor.putBoolean("isSkipPermission", true);
        editor.commit();

        setResult(RESULT_OK);
        finish();
    }

    public final Handler handler = new Handler();

    /**
     * Posts itself again every 1000 ms until the listener is enabled, then cancels notification id
     * 1 and starts this activity anew; onDestroy removes any pending post.
     */
    public final Runnable notificationPoller = () -> {
        if (NLService.isListenerEnabled(this)) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null)
                nm.cancel(1);

            // Reopen this screen as a fresh task
            Intent i = new Intent(this, PermissionActivity.class);
            // NEW_TASK together with CLEAR_TASK finishes the activities already in the task, this
            // instance included, before the new one starts.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);


        } else
            handler.postDelayed(this.notificationPoller, 1000);
    };

    /**
     * Back counts as done when the notification and media boxes are checked, even with overlay
     * off, and returns RESULT_OK through skipPermissions; otherwise finishAffinity closes this
     * activity and those below it with the same affinity.
     */
    @Override
    public final void onBackPressed() {
        if (notificationBox.isChecked() && mediaBox.isChecked()) {
            System.out.println("dfsisndisidsdsd 001");
            skipPermissions();
        } else {
            System.out.println("dfsisndisidsdsd 002");
            finishAffinity();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null) {
                // Drops any queued poller run so it cannot start the activity again after this
                // instance is destroyed.
                handler.removeCallbacks(notificationPoller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call while the permission is missing increments mediaRequestCount and asks with code
     * 103. From the second call on, if no 103 denial has cleared mediaRequestEnabled and
     * shouldShowRationale returns false, a confirm dialog also offers the app details screen.
     * Example: the first tap gives count 1 and only the system prompt; the second gives count 2
     * and may add the dialog.
     */
    public final void requestMediaPermission() {
        if (!hasAllPermissions(mediaPermissions())) {
            mediaRequestCount++;
            requestMissingPermissions(mediaPermissions(), 103);
        }
        System.out.println("PermissionActivity.onMedia " + mediaRequestEnabled + " " + mediaRequestCount);
        if (mediaRequestEnabled && mediaRequestCount >= 2) {
            String rationaleMsg = getResources().getString(R.string.permission_must_required);
            if (!shouldShowRationale(mediaPermissions())) {
                showConfirmDialog(rationaleMsg, "Grant", "Deny", new GrantDialogClicked(() -> openAppDetails()));
            }
        }
    }

    /**
     * Builds a new array on each call: READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and READ_MEDIA_AUDIO on
     * API 33 (TIRAMISU) and later, otherwise WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE.
     */
    public final String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Cleared by a 103 denial in onRequestPermissionsResult; once false, requestMediaPermission no
     * longer shows its own settings dialog.
     */
    public boolean mediaRequestEnabled = true;
    /**
     * Counts media requests for this instance only and is not saved across recreation.
     */
    public int mediaRequestCount = 0;
    /**
     * Set by the overlay dialog's allow button and cleared in onResume only once overlays are
     * allowed, so coming back without the grant keeps it set for a later resume.
     */
    public boolean pendingOverlayCheck = false;

    /**
     * Only grantResults[0] is read, which for code 102 is the single phone permission and for code
     * 103 is the first entry of the media array.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String rationaleMsg = getResources().getString(R.string.permission_required);
                // When shouldShowRationale returns false, the dialog uses the must-required text
                // and Grant opens app details; otherwise it uses the rationale text and Grant asks
                // for the phone permission again.
                if (!shouldShowRationale(permissions)) {
                    rationaleMsg = getResources().getString(R.string.permission_must_required);
                } else {
                    rationaleMsg = getResources().getString(R.string.permission_rationale);
                }
                showConfirmDialog(rationaleMsg, "Grant", "Deny", new GrantDialogClicked(() -> {
                    AppOpenAdsHandler.canShowAppOpenAd = false;
                    if (!shouldShowRationale(permissions)) {
                        openAppDetails();
                    } else {
                        requestMissingPermissions(phonePermissions, 102);
                    }
                }));

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("PermissionActivity.onRequestPermissionsResult skgfskjhkgas 0001");
                if (!Calldorado.canDrawOverlays(this)) {
                    System.out.println("PermissionActivity.onRequestPermissionsResult skgfskjhkgas 0002");
                    showOverlayPermissionDialog();
                } else {
                    overlayBox.setChecked(true);
                    overlayText.setText(getString(R.string.allowed));
                }
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                System.out.println("PermissionActivity.onRequestPermissionsResult skgfskjhkgas 0003");
                AppOpenAdsHandler.canShowAppOpenAd = false;
                if (!Calldorado.canDrawOverlays(this)) {
                    showOverlayPermissionDialog();
                } else {
                    overlayBox.setChecked(false);
                    overlayText.setText(getString(R.string.notAllowed));
                }
            }
        }
        if (requestCode == 103) {
            // A media denial turns off requestMediaPermission's own dialog and shows this
            // handler's confirm dialog instead, with the same rationale choice as for code 102.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                mediaRequestEnabled = false;
                System.out.println("PermissionActivity.onRequestPermissionsResult " + mediaRequestEnabled);
                String rationaleMsg = getResources().getString(R.string.permission_required);
                if (!shouldShowRationale(mediaPermissions())) {
                    rationaleMsg = getResources().getString(R.string.permission_must_required);
                } else {
                    rationaleMsg = getResources().getString(R.string.permission_rationale);
                }
                showConfirmDialog(rationaleMsg, "Grant", "Deny", new GrantDialogClicked(() -> {
                    // The media array is rebuilt here, so the test follows the running API level.
                    if (!shouldShowRationale(mediaPermissions())) {
                        openAppDetails();
                    } else {
                        requestMissingPermissions(mediaPermissions(), 103);
                    }
                }));
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!notificationBox.isChecked()) {
                    AppOpenAdsHandler.canShowAppOpenAd = false;
                    if (!NLService.isListenerEnabled(this)) {
                        requestNotificationAccess();
                    } else {
                        if (!Calldorado.canDrawOverlays(this)) {
                            showOverlayPermissionDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * Allow opens the overlay settings page for this package with startActivity, not for result,
     * so the grant is picked up in onResume through pendingOverlayCheck; Cancel only closes the
     * dialog.
     */
    public final void showOverlayPermissionDialog() {
        System.out.println("PermissionActivity.onRequestPermissionsResult skgfskjhkgas 0004");
        AppOpenAdsHandler.canShowAppOpenAd = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.permission_overlay_title));
        builder.setMessage(getResources().getString(R.string.permission_overlay_message));
        builder.setPositiveButton(getResources().getString(R.string.allow), (dialog, which) -> {
            // onResume hands the grant on once the user is back from the settings screen.
            pendingOverlayCheck = true;
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        System.out.println("PermissionActivity.onRequestPermissionsResult skgfskjhkgas 0005");
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons are styled after show(), since AlertDialog's getButton returns its buttons only
        // once the dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.premium_text_color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.xround_bottom_color));
    }

    /**
     * Runs on first display and on each return from a settings screen or permission prompt,
     * reading every grant again into the labels and checkboxes.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Same substring test as requestNotificationAccess; when the package is listed, the
        // listener component is cycled and the banner is rebuilt after an ad refresh.
        String pkgNames = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        String selfPkg = getPackageName();
        if (pkgNames != null && pkgNames.contains(selfPkg)) {
            ComponentName componentName = new ComponentName(this, NLService.class);
            PackageManager pm = getPackageManager();

            // Toggle the listener component so the system binds it again
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            AHandler.getInstance().refreshAds(this);
            // The old banner is removed first so the container holds a single banner view.
            adContainer.removeAllViews();
            adContainer.addView(AHandler.getInstance().getBannerView(PermissionActivity.this, "PermissionPage"));
        }
        System.out.println("what in permission issue..." + hasAllPermissions(phonePermissions) + "   " + NLService.isListenerEnabled(this));
        // Default packages are inserted only while isNotificationOnceEnabled returns false; the
        // is_notification_once_enabled key is written on every resume that finds access on.
        if (NLService.isListenerEnabled(this)) {
            notificationText.setText(getString(R.string.allowed));
            NotificationDB notificationDB = new NotificationDB(this);
            if (!notificationPreference.isNotificationOnceEnabled()) {
                notificationDB.insertDefaultPackages();
            }
            SharedPreferences.Editor editor = notificationPreference.preferences.edit();
            editor.putBoolean("is_notification_once_enabled", true);
            editor.apply();
        } else {
            notificationText.setText(getString(R.string.notAllowed));
        }
        if (hasAllPermissions(phonePermissions)) {
            if (Calldorado.canDrawOverlays(this)) {
                overlayText.setText(getString(R.string.allowed));
            } else {
                overlayText.setText(getString(R.string.notAllowed));
            }
        } else {
            overlayText.setText(getString(R.string.notAllowed));
        }
        if (hasAllPermissions(mediaPermissions())) {
            mediaText.setText(getString(R.string.allowed));
        } else {
            mediaText.setText(getString(R.string.notAllowed));
        }
        // Checkboxes are reset from live state on every resume, so a grant revoked in system
        // settings unchecks its box here.
        notificationBox.setChecked(NLService.isListenerEnabled(this));
        overlayBox.setChecked(hasAllPermissions(phonePermissions) && Calldorado.canDrawOverlays(this));
        mediaBox.setChecked(hasAllPermissions(mediaPermissions()));
        AppOpenAdsHandler.canShowAppOpenAd = false;

        // onPermissionsGranted runs once per overlay dialog round; a RuntimeException from it is
        // logged under Calldorado.TAG, and the row is still marked allowed.
        if (pendingOverlayCheck && Calldorado.canDrawOverlays(this)) {
            try {
                CalldoradoPermissionHandler.onPermissionsGranted(this);
            } catch (RuntimeException e) {
                Log.e(Calldorado.TAG, e.getMessage());
                e.printStackTrace();
            }

            overlayBox.setChecked(true);
            overlayText.setText(getString(R.string.allowed));
            pendingOverlayCheck = false;
        }

        // With all three granted, onResume ends the screen itself through completeOnboarding; the
        // animation and text change are set just before.
        if (notificationBox.isChecked() && mediaBox.isChecked() && overlayBox.isChecked()) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            continueButton.setAnimation(myAnim);
            continueButton.setText(getResources().getString(R.string.subs_continue));
            skipButton.setVisibility(View.INVISIBLE);

            completeOnboarding();
        }
    }

    /**
     * Fixed order: with all three granted it stores PREF_GRANT_PERMISSION_DEFAULT_VALUE as the
     * string "true" in prefs_NotiBlocker and exits through skipPermissions; otherwise media is
     * asked first, then notification access, then the phone-plus-overlay pair. Example: media and
     * overlay checked but notification not, so only requestNotificationAccess runs.
     */
    public final void completeOnboarding() {
        // Logged on every call, including the automatic one from onResume.
        AppAnalyticsKt.logEvent(PermissionActivity.this, "FBAN_Permission page_Allow All Button");
        if (notificationBox.isChecked() && overlayBox.isChecked() && mediaBox.isChecked()) {
            SharedPreferences prefs;
            prefs = this.getSharedPreferences("prefs_NotiBlocker", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PREF_GRANT_PERMISSION_DEFAULT_VALUE", "true");
            editor.commit();


            skipPermissions();

        } else if (!mediaBox.isChecked()) {
            requestMediaPermission();
        } else if (!notificationBox.isChecked()) {
            requestNotificationAccess();
        } else if (!overlayBox.isChecked()) {
            AppOpenAdsHandler.canShowAppOpenAd = false;
            if (!hasAllPermissions(phonePermissions)) {
                requestMissingPermissions(phonePermissions, 102);
            } else {
                if (!Calldorado.canDrawOverlays(this)) {
                    showOverlayPermissionDialog();
                }
            }
        }

    }

    /**
     * Target of the overlay label taps: the phone permission first with code 102, then the overlay
     * dialog; with both granted it only logs the event and clears the ad flag.
     */
    public final void onOverlayRowClick(View view) {
        AppAnalyticsKt.logEvent(this, "FBAN_Permission page_Overlay_Allow");
        AppOpenAdsHandler.canShowAppOpenAd = false;
        if (!hasAllPermissions(phonePermissions)) {
            requestMissingPermissions(phonePermissions, 102);
        } else if (!Calldorado.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        }
    }

    /**
     * Opens the system app details screen for this package; the confirm dialogs choose it when
     * shouldShowRationale returns false.
     */
    public final void openAppDetails() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * The rationale dialog: "Grant" asks again (or opens the app's settings), "Deny" only closes it.
     */
    static final class GrantDialogClicked implements ADialogClicked {
        /**
         * Callers pass either openAppDetails or a new request for the same permission array.
         */
        private final Runnable grant;

        GrantDialogClicked(Runnable grant) {
            this.grant = grant;
        }

        @Override
        public void onPositiveClick(DialogInterface dialog) {
            // Runs the grant action before dismissing; a null dialog skips only the dismiss.
            grant.run();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onNegativeClick(DialogInterface dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
