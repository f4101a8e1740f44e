/*
 * Reads two boolean flags from the app's default SharedPreferences, both false when unset;
 * NotificationCleanerActivity writes IS_NOTIFICATION_ENABLED through the public preferences field.
 */
package com.app.batterysaver.noticleaner;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NotificationPreference
{
    public static final String IS_NOTIFICATION_ENABLED = "is_notification_enabled";
    public static final String IS_NOTIFICATION_ONCE_ENABLED = "is_notification_once_enabled";

    public final SharedPreferences preferences;


    public NotificationPreference(Context c)
    {
        // Uses the application context, so holding this object does not keep an activity alive.
        preferences = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
    }

    public boolean isNotificationOnceEnabled()
    {
        return preferences.getBoolean(IS_NOTIFICATION_ONCE_ENABLED, false);
    }

    public boolean isNotificationEnabled()
    {
        return preferences.getBoolean(IS_NOTIFICATION_ENABLED, false);
    }

}
