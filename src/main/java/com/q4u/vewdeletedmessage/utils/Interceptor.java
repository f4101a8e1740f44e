/*
 * Routes an activity from the string extra stored under KEY, checks whether notification-listener
 * access and storage permission are held, and picks the screen that should open.
 * interceptNotification and interceptValue both read the same extra from the activity's launching
 * Intent and swallow any exception. engage starts HomeActivity only when both grants hold, and
 * TutorialActivity otherwise.
 */
package com.q4u.vewdeletedmessage.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.q4u.vewdeletedmessage.activity.ConversationActivity;
import com.q4u.vewdeletedmessage.activity.HomeActivity;
import com.q4u.vewdeletedmessage.service.ChatService;
import com.q4u.vewdeletedmessage.tutorial.TutorialActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class Interceptor {

    /**
     * Extra name that is shared with senders through interceptKey().
     */
    private static String KEY = "_user_name_";

    private static boolean isStoragePermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the permission is checked at runtime, while older versions grant it at
            // install, so they return true.
            return activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    private static boolean isNotificationAccessGranted(Activity activity) {
        ComponentName cn = new ComponentName(activity, ChatService.class);
        // This secure setting lists enabled listener components as flattened names. The check is a
        // plain substring match on ChatService's flattened name, and a null setting counts as not
        // granted.
        String flat = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(cn.flattenToString());
    }

    private static void engage(Activity mActivity) {
        // Both checks run on the calling thread while the value is built, before observeOn, so the
        // choice is fixed when engage is called.
        Observable.just((isNotificationAccessGranted(mActivity)
                && isStoragePermissionGranted(mActivity))
                ? HomeActivity.class : TutorialActivity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Class<?>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Class<?> aClass) {
                        // onNext runs on the main thread because of observeOn, so the activity is
                        // started there.
                        mActivity.startActivity(new Intent(mActivity, aClass));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A missing Intent or extra does nothing. The value default_user opens HomeActivity's media
     * view, and any other name opens that user's conversation.
     */
    public static void interceptNotification(Activity activity) {
        try {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String userName = intent.getStringExtra(KEY);
                if (userName != null) {

                    if (!userName.equals("default_user")) {
                        ConversationActivity.start(activity, userName);
                    } else {
                        HomeActivity.loadForMedia(activity);
                    }
                }
            }
        } catch (Exception e) {}
    }


    /**
     * This returns NA when there is no Intent, and null when the Intent lacks the extra, because
     * getStringExtra's result replaces the default. Any other value, including NA itself, is
     * returned as read.
     */
    public static String interceptValue(Activity activity){
        String defaultUserName = "NA";
        try {
            Intent intent = activity.getIntent();
            if (intent != null) {
                defaultUserName = intent.getStringExtra(KEY);
                if (defaultUserName != null) {
                    if (!defaultUserName.equals("NA")) {

                    } else {
                        defaultUserName = "NA";
                    }
                }
            }
        } catch (Exception e) {}
        return defaultUserName;
    }

    /**
     * Lets callers put the name extra under the same key that this class reads.
     */
    public static String interceptKey(){
        return KEY;
    }

}
