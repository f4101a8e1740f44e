/*
 * Lets the user select a contiguous range of RecyclerView items by dragging, and auto-scrolls when
 * the finger nears the top or bottom edge. A caller invokes startDragSelection with the anchor
 * position. While isDragSelecting is true, onInterceptTouchEvent claims the gesture and sets the
 * edge zones, and onTouchEvent turns each move into a range update or starts and stops scrolling.
 * ScrollRunnable re-posts itself every animation frame, scrolling by scrollSpeed clamped to ±16 px
 * and re-running updateSelection at the last touch point. Lifting or cancelling the touch calls
 * reset, which ends the drag and notifies an advanced listener.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper

import android.content.res.Resources
import android.util.Log
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.widget.ScrollerCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class DragSelectTouchListener : RecyclerView.OnItemTouchListener {

    companion object {
        /**
         * Per-frame scroll cap in pixels, and the full speed used once the finger is past either
         * edge.
         */
        const val DEFAULT_SCROLL_OFFSET = 16
    }

    /**
     * A single runnable instance is reused so that removeCallbacks can cancel exactly the pending
     * frame.
     */
    private val mScrollRunnable = ScrollRunnable(this)
    /**
     * 56dp converted with the system density, e.g. 168 px at density 3; this is the height of both
     * edge zones.
     */
    private val hotspotHeight = (56 * Resources.getSystem().displayMetrics.density).toInt() // 56dp height
    private val topScrollEnabled = true
    private val bottomScrollEnabled = true
    /**
     * Signed pixels per frame: negative scrolls up, positive scrolls down.
     */
    private var scrollSpeed = 0

    /**
     * The value -1 means there is no anchor or item yet; reset puts all four positions back to -1.
     */
    private var startPosition = 0
    private var currentPosition = 0
    /**
     * The range last reported to the listener, so that later updates only send the edges that
     * changed.
     */
    private var previousStart = 0
    private var previousEnd = 0

    private var topThreshold = 0
    private var bottomZoneStart = 0
    private var bottomZoneEnd = 0

    /**
     * Float.MIN_VALUE marks that there is no stored touch point; the runnable updates the
     * selection only when both coordinates are set.
     */
    private var lastX = Float.MIN_VALUE
    private var lastY = Float.MIN_VALUE

    private var recyclerView: RecyclerView? = null
    private var scroller: ScrollerCompat? = null
    private var isAutoScrolling = false
    private var isInDragZone = false
    var isDragSelecting = false
    var selectListener: OnDragSelectListener? = null

    init {
        // selectListener is still null here, so no end callback fires.
        reset()
    }

    interface OnDragSelectListener {
        fun onSelectionChanged(start: Int, end: Int, isSelected: Boolean)
    }

    interface OnAdvancedDragSelectListener : OnDragSelectListener {
        fun onDragSelectionStart(position: Int)
        fun onDragSelectionEnd()
    }

    /**
     * Holds the outer listener explicitly and reads its state each frame.
     */
    private class ScrollRunnable(private val touchListener: DragSelectTouchListener) : Runnable {

        override fun run() {
            val scroller = touchListener.scroller
            // computeScrollOffset returns false once the scroller has finished or been aborted,
            // which ends the re-post loop.
            if (scroller != null && scroller.computeScrollOffset()) {
                // e.g. a scrollSpeed of 40 gives 16, -5 gives -5, and 0 gives 0.
                val offset = if (touchListener.scrollSpeed > 0) {
                    min(touchListener.scrollSpeed.toDouble(), DEFAULT_SCROLL_OFFSET.toDouble()).toInt()
                } else {
                    max(touchListener.scrollSpeed.toDouble(), -DEFAULT_SCROLL_OFFSET.toDouble()).toInt()
                }
                touchListener.recyclerView?.scrollBy(0, offset)

                // Update selection after scrolling
                if (touchListener.lastX != Float.MIN_VALUE && touchListener.lastY != Float.MIN_VALUE) {
                    // The finger may not have moved while the content did, so the item under the
                    // stored point is re-checked.
                    touchListener.updateSelection(touchListener.recyclerView!!, touchListener.lastX, touchListener.lastY)
                }
                ViewCompat.postOnAnimation(touchListener.recyclerView!!, this)
            }
        }
    }

    protected fun startAutoScroll() {//Start auto scroll animation
        val recyclerView = recyclerView ?: return
        val context = recyclerView.context
        var scroller = scroller

        // Initialize scroller if not already
        if (scroller == null) {
            val interpolator = LinearInterpolator()
            scroller = ScrollerCompat.create(context, interpolator).also { this.scroller = it }
        }

        // Only start if not already scrolling
        if (scroller != null && scroller.isFinished) {
            recyclerView.removeCallbacks(mScrollRunnable)
            // The long startScroll only keeps computeScrollOffset true; the scroller's position is
            // never used for the offset, which comes from scrollSpeed.
            scroller.also { it.startScroll(0, it.currY, 0, 5000, 100000) }
            ViewCompat.postOnAnimation(recyclerView, mScrollRunnable)
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning false lets RecyclerView handle ordinary scrolling and clicks.
        if(!isDragSelecting) return false
        // don't detect presses in an empty recycler
        if (rv.adapter != null && rv.adapter!!.itemCount == 0) return false

        // reset auto-scroll on any new touch
        val action = e.actionMasked
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) reset()

        // Stored so that ScrollRunnable and stopAutoScroll can reach the view.
        recyclerView = rv
        val viewHeight = rv.height

        // 1. Top auto-scroll zone
        topThreshold = hotspotHeight

        // 2. Bottom auto-scroll zone
        bottomZoneStart = viewHeight - topThreshold
        bottomZoneEnd = viewHeight

        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!isDragSelecting) return // <-- Only process if in drag mode

        val action = e.actionMasked
        val yy = e.y.toInt()
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                if(!isAutoScrolling && !isInDragZone) updateSelection(rv, e.x, e.y)
                // Speed grows toward the top edge, e.g. threshold 168 and y 42 give -(16*126/168)
                // = -12; y at the threshold gives 0.
                if (yy in 0..topThreshold) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed = -(DEFAULT_SCROLL_OFFSET * ((topThreshold - yy).toFloat() / topThreshold)).toInt()
                    if (!isAutoScrolling) {
                        isAutoScrolling = true
                        startAutoScroll()
                    }
                } else if (topScrollEnabled && yy < 0) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed = -DEFAULT_SCROLL_OFFSET
                    if (!isAutoScrolling) {
                        isAutoScrolling = true
                        startAutoScroll()
                    }
                } else if (yy in bottomZoneStart..bottomZoneEnd) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed = (DEFAULT_SCROLL_OFFSET * ((yy - bottomZoneStart).toFloat() / (bottomZoneEnd - bottomZoneStart))).toInt()
                    // This branch sets isInDragZone rather than isAutoScrolling; either flag stops
                    // the direct update at the start of the move.
                    if (!isInDragZone) {
                        isInDragZone = true
                        startAutoScroll()
                    }
                } else if (bottomScrollEnabled && yy > bottomZoneEnd) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed = DEFAULT_SCROLL_OFFSET
                    if (!isAutoScrolling) {
                        isAutoScrolling = true
                        startAutoScroll()
                    }
                } else {
                    // In the middle area all flags and the stored point are cleared, so the
                    // runnable stops updating and scrolling halts.
                    isInDragZone = false
                    isAutoScrolling = false
                    lastX = Float.MIN_VALUE
                    lastY = Float.MIN_VALUE
                    stopAutoScroll()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                reset()
            }
        }
    }

    protected fun stopAutoScroll() {
        val scroller = scroller
        // Only a running scroller is aborted; removing the callback drops the frame that is
        // already queued.
        if (scroller != null && !scroller.isFinished) {
            recyclerView?.removeCallbacks(mScrollRunnable)
            scroller.abortAnimation()
        }
    }

    private fun updateSelection(rv: RecyclerView, x: Float, y: Float) {
        val child = rv.findChildViewUnder(x, y) ?: return
        val position = rv.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION) return
        // Same item as last time, so there is nothing to report.
        if (currentPosition == position) return
        currentPosition = position

        if (selectListener == null || startPosition == -1 || currentPosition == -1) return
        val start = kotlin.math.min(startPosition, currentPosition)
        val end = max(startPosition, currentPosition)

        // With no previous range, the whole span is reported, but two adjacent items report only
        // start.
        if (previousStart == -1 || previousEnd == -1) {
            if (end - start == 1) {
                selectListener?.onSelectionChanged(start, start, true)
            }else {
                selectListener?.onSelectionChanged(start, end, true)
            }

        } else {
            // Each edge is diffed on its own, e.g. previous 3..7 and new 5..9 deselect 3..4 and
            // select 8..9.
            if (start > previousStart) {
                selectListener?.onSelectionChanged(previousStart, start - 1, false)
            }else if (start < previousStart) {
                selectListener?.onSelectionChanged(start, previousStart - 1, true)
            }
            if (end > previousEnd) {
                selectListener?.onSelectionChanged(previousEnd + 1, end, true)
            }else if (end < previousEnd) {
                selectListener?.onSelectionChanged(end + 1, previousEnd, false)
            }
        }

        previousStart = start
        previousEnd = end
    }

    private fun reset() {
        Log.d("DSTL", "reset: >>> Called ${selectListener}")
        // Both touch callbacks ignore events until startDragSelection sets this again.
        isDragSelecting = false
        if(selectListener is OnAdvancedDragSelectListener)
            (selectListener as OnAdvancedDragSelectListener).onDragSelectionEnd()
        startPosition = -1
        currentPosition = -1
        previousStart = -1
        previousEnd = -1
        isAutoScrolling = false
        isInDragZone = false
        lastX = Float.MIN_VALUE
        lastY = Float.MIN_VALUE
        stopAutoScroll()
    }

    fun startDragSelection(position: Int) {
        isDragSelecting = true
        startPosition = position
        currentPosition = position
        // Previous range equals the anchor, so moving from 5 to 8 reports only 6..8 as selected.
        previousStart = position
        previousEnd = position
        if(selectListener !is OnAdvancedDragSelectListener) return
        (selectListener as OnAdvancedDragSelectListener).onDragSelectionStart(position)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // unused
    }
}
