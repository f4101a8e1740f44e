/*
 * Gives callers the app's default SharedPreferences and a single editor opened once at
 * construction. Edits made through that editor take effect only after apply or commit.
 */
package com.app.batterysaver.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BatteryPreference {

    public  final Context context;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public BatteryPreference(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor  = preferences.edit();

    }
}
