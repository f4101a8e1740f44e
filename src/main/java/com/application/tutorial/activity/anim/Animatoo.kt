package com.application.tutorial.activity.anim

import android.app.Activity
import android.content.Context

/**
 * Applies activity transition animations.
 */
object Animatoo {
    /**
     * The cast throws ClassCastException when context is not an Activity.
     */
    @JvmStatic
    fun applyTransition(context: Context) {
        // enter and exit animation resources
        (context as Activity).overridePendingTransition(2130771993, 2130771994)
    }
}
