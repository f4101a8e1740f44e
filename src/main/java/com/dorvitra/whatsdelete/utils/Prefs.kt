package com.dorvitra.whatsdelete.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class Prefs constructor(context: Context) {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Each Prefs holds one editor; changes persist only after apply or commit.
     */
    val editor: SharedPreferences.Editor = prefs.edit()

    /** The chosen row of the language list, read back as "KEY_COUNTRY_POS". */
    fun setCountryPosition(position: Int) {
        editor.putInt("KEY_COUNTRY_POS", position).apply()
    }
}
