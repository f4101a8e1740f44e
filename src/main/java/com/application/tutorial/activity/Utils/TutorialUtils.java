/*
 * Keeps the given activity and creates a GCMPreferences for it without storing that instance.
 */
package com.application.tutorial.activity.Utils;

import android.app.Activity;

import engine.app.fcm.GCMPreferences;

public class TutorialUtils {
    public final Activity activity;

    public TutorialUtils(Activity activity) {
        this.activity = activity;
        new GCMPreferences(activity);
    }
}
