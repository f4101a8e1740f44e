/*
 * Draws a divider line under every visible row of a RecyclerView. The divider is inset from both
 * side paddings, and it is drawn after the rows so it sits on top of them. The inset and the
 * drawable are loaded once from resources in the constructor and reused on every frame.
 */
package com.app.batterysaver.noticleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int inset;
    public final Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        // Horizontal inset applied to both ends. Example: with a padding of 10, an inset of 12 and
        // a width of 400, the line runs from x=22 to x=378.
        inset = context.getResources().getDimensionPixelSize(R.dimen._6sdp);
        divider = context.getResources().getDrawable(R.drawable.border);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - (parent.getPaddingRight() + inset);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
