/*
 * Turns raw touches on a RecyclerView into item-position callbacks for an OnItemClickListener.
 * Intercepted touches over a child are fed to a GestureDetector, and a tap it recognises is
 * reported as onItemClick for that child. A long press finds the child under the press point
 * itself and calls onItemLongPress. Touches are never consumed, so scrolling and the children's
 * own handling go on as usual.
 */
package com.dorvitra.whatsdelete.interfaces;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Shared by both paths: onInterceptTouchEvent feeds it events, and its long-press callback
     * reports long presses.
     */
    public final GestureDetector gestureDetector;
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongPress(int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            // Returning true makes gestureDetector.onTouchEvent return true for the lift of a tap,
            // which is the signal onInterceptTouchEvent turns into a click.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a child with
                    // no adapter position, and that value is passed on unchanged.
                    listener.onItemLongPress(recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Because of short-circuit evaluation, the detector only sees events that land on a child
        // while a listener is set.
        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        // A single tap on an item is reported as a click; the touch is never consumed.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(rv.getChildAdapterPosition(childView));
        }
        // False lets the RecyclerView and its children keep handling the touch, so scrolling still
        // works.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
