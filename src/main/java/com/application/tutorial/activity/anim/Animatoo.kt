package com.application.tutorial.activity.anim

import android.app.Activity
import android.content.Context
import com.application.appsrc.R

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
        (context as Activity).overridePendingTransition(R.anim.transition_enter, R.anim.transition_exit)
    }
}
