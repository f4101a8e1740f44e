/*
 * Shorthands that set a view GONE, which frees its layout space, or VISIBLE.
 */
package engine.app.creditsystem

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
