package com.application.appsrc.model

import android.graphics.drawable.Drawable

/**
 * One language of the picker: its own name, its English name, its flag and its code.
 */
class LanguageModel(val name: String, val englishName: String, val flag: Drawable?, val code: String) {
    @JvmField var languageSelected = false
}
