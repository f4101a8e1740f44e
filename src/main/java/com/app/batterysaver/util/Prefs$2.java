/*
 * Captures the generic type ArrayList<AppInfo> for Gson, which a plain class literal cannot
 * express.
 */
package com.app.batterysaver.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class Prefs$2 extends TypeToken<ArrayList<AppInfo>> {
    public Prefs$2() {
    }
}
