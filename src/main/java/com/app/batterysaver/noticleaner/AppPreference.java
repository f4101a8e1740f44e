/*
 * Holds a static instance slot and a SharedPreferences field.
 */
package com.app.batterysaver.noticleaner;

import android.content.SharedPreferences;

public class AppPreference {

    public static AppPreference instance;
    public SharedPreferences preferences;
}
