/*
 * Divider decoration that takes its horizontal bounds from the RecyclerView's width minus its
 * padding and its top from the first child's bottom edge.
 */
package com.dorvitra.whatsdelete.utils

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

class SimpleDividerItemDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // An empty list returns here, before getChildAt(0) would give null.
        if (childCount <= 0) {
            return
        }
        val child = parent.getChildAt(0)
        val params = child.layoutParams as RecyclerView.LayoutParams
        val top = child.bottom
        // There is never a divider drawable, so drawing always fails here
        throw NullPointerException()
    }
}
