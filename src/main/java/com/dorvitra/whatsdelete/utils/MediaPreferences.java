/*
 * Wraps the default shared preferences with typed getters and setters. Every setter writes through
 * the single editor created in the constructor and commits synchronously. Getters fall back to
 * fixed defaults when a key is missing: "filter_all" for the filter, 0 for the selected
 * notification, 5000 for the time, true for the backup, media and chat flags, and "NA" for the
 * document path.
 */
package com.dorvitra.whatsdelete.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MediaPreferences {
    public final Context context;
    public final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;

    public MediaPreferences(Context context1) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context1);
        this.editor = preferences.edit();
        this.context = context1;
    }

    public void setFilterName(String filter) {
        editor.putString("FILTER_NAME", filter);
        editor.commit();
    }

    public String getFilterName() {
        return preferences.getString("FILTER_NAME", "filter_all");
    }


    public void setSelectedNotification(int select) {
        editor.putInt("key_selected_notification", select);
        editor.commit();
    }


    public int getSelectedNotification() {
        return preferences.getInt("key_selected_notification", 0);
    }

    public void setNotificationTime(long time) {
        editor.putLong("notificationtime", time);
        editor.commit();
    }

    /**
     * Reads "time_key", which is a different key from the one setNotificationTime writes, so
     * values saved there are not returned here.
     */
    public long getTime() {
        return preferences.getLong("time_key", 5000);
    }

    public boolean isAllowBackup() {
        return preferences.getBoolean("allow_backup", true);
    }

    public boolean isDeleteNotificationMedia() {
        return preferences.getBoolean("_delete_notification_media", true);
    }

    public boolean isChatDelete() {
        return preferences.getBoolean("_chat_delete", true);
    }

    public String getDocFilePath() {
        return preferences.getString("DOC_FILE_PATH", "NA");
    }


}
