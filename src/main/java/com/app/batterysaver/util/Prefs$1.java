/*
 * Captures the generic type ArrayList<String> so Gson can rebuild the list read in
 * Prefs.getSavedList.
 */
package com.app.batterysaver.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class Prefs$1 extends TypeToken<ArrayList<String>> {
    public Prefs$1() {
    }
}
