/*
 * Base class for the app's activities, holding the helpers they share: placing banners from
 * AHandler, setting up the toolbar, showing toasts, styling the window and checking storage and
 * notification access. Storage permission requests keep the caller's callback in a field, and
 * onRequestPermissionsResult later passes the request code and grant results on to it. Subclasses
 * call super.onCreate first and then place their banner through showAdView or createAdView.
 */
package com.dorvitra.whatsdelete.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.dorvitra.whatsdelete.callback.IRuntimeCallback;

import engine.app.adshandler.AHandler;
import com.dorvitra.whatsdelete.R;


public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_RESULT = 0;
    /**
     * Set by requestPermissions and read when results arrive; it is never cleared, so later
     * results also reach the last callback given.
     */
    public IRuntimeCallback permissionCallback;
    /**
     * Null until setupToolbar runs.
     */
    public Toolbar toolbar;

    /**
     * Two-way listener for a confirm or cancel choice.
     */
    public interface DialogActionListner {
        void onCancel();

        void onConfirm();
    }

    // Finishes the activity started with request code 100 when the settings notification action arrives
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The null check comes first so an intent with no action cannot throw on equals.
            if (intent.getAction() != null && intent.getAction().equals("com.q4u.settings.notification.action")) {
                BaseActivity.this.finishActivity(100);
            }
        }
    };

    /**
     * Static so any Activity, not only subclasses, can apply the white status bar, white
     * navigation bar and window background.
     */
    public static void applyWindowTheme(Activity activity) {
        Window window = activity.getWindow();
        Drawable drawable = activity.getResources().getDrawable(R.drawable.window_background);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.white));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.white));
        window.setBackgroundDrawable(drawable);
    }

    public static void hideKeyboard(Activity activity) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new View gives the call below an object to ask for a window
        // token.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public final void hideActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The translucent status flag is cleared only when an action bar exists to hide.
            supportActionBar.hide();
            setTranslucentStatus(false);
        }
    }

    /**
     * The caller must add the returned view to a container itself.
     */
    public final View createAdView(String str) {
        return AHandler.getInstance().getBannerView(this, str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        System.out.println("HomeActivity.1234 -- base ");
    }

    // Sets or clears the translucent status bar flag
    public final void setTranslucentStatus(boolean z) {
        if (z) {
            // Value and mask are the same single bit, so only that flag is set and the others keep
            // their state.
            getWindow().setFlags(67108864, 67108864);
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -67108865 is the bitwise complement of 67108864, so the AND clears just that bit and
        // keeps every other flag.
        attributes.flags &= -67108865;
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(512);
    }

    public final void setupToolbar(String str) {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        // Replaced by the listener set below, so a navigation press ends up calling onBackPressed.
        this.toolbar.setNavigationOnClickListener(v -> finish());
        setSupportActionBar(this.toolbar);
        // setSupportActionBar has just run, so this action bar belongs to the toolbar found above.
        getSupportActionBar().setTitle(str);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_toolbar_back);
        this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title));
    }

    /**
     * Old children are removed first, so repeated calls leave exactly one banner in the container.
     */
    public final void showAdView(ViewGroup viewGroup, String str) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
        viewGroup.addView(AHandler.getInstance().getBannerView(this, str));
    }

    /**
     * Works exactly like showAdView.
     */
    public final void showBannerAd(ViewGroup viewGroup, String str) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
        viewGroup.addView(AHandler.getInstance().getBannerView(this, str));
    }

    public void showToast(String str) {
        // The "" prefix turns a null message into the text "null"; duration 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(this, "" + str, 0).show();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Read into a local so the null check and the call use the same reference.
        IRuntimeCallback iRuntimeCallback = this.permissionCallback;
        if (iRuntimeCallback != null) {
            iRuntimeCallback.onPermissionResult(i, iArr);
        }
    }

    /** The storage permissions of the running API level: the media reads from 33, else external storage. */
    private static String[] storagePermissions() {
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public boolean hasStoragePermission() {
        // Every permission must be granted; on API 33 with images granted but video denied, this
        // returns false at the video check.
        for (String permission : storagePermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the storage permissions with request code 1001; the result also reaches callback. */
    public void requestPermissions(IRuntimeCallback callback) {
        permissionCallback = callback;
        // Request code 1001 comes back as the first argument of onRequestPermissionsResult and on
        // to the callback.
        ActivityCompat.requestPermissions(this, storagePermissions(), 1001);
    }

    /** The enabled listeners setting names this app's listener. */
    public boolean hasNotificationAccess() {
        // A substring test on the listener setting; an unset setting gives null and so false.
        String enabled = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return enabled != null && enabled.contains(getPackageName());
    }
}
