/*
 * Loads a string list saved as JSON under "PREF_SAVE_LIST" in its own preferences file, using the
 * Prefs$1 type token. When nothing is stored, Gson receives null and returns null, not an empty
 * list.
 */
package com.app.batterysaver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Prefs {

    public interface SETTINGS {

    }

    public static ArrayList<String> getSavedList(Context cntx) {
        SharedPreferences saveListSharePref = cntx.getSharedPreferences("prefs_NotiBlockerPREF_SAVE_LIST", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = saveListSharePref.getString("PREF_SAVE_LIST", null);
        Type type = new Prefs$1().getType();
        ArrayList<String> savedList = gson.fromJson(json, type);
        return savedList;
    }

}
