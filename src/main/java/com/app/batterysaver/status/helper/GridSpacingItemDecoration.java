/*
 * Adds gaps around the cells of a RecyclerView grid with a fixed three columns. getItemOffsets
 * splits the spacing between neighbouring cells by column, so every gap, including the outer
 * edges, equals spacing.
 */
package com.app.batterysaver.status.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final boolean includeEdge;
    public final int spacing;
    public final int spanCount;

    /**
     * Fixes spanCount at 3 and includeEdge at true, so only the edge branch of getItemOffsets
     * runs.
     */
    public GridSpacingItemDecoration(int spacing) {
        this.spanCount = 3;
        this.spacing = spacing;
        this.includeEdge = true;

    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example with spacing 30: columns 0, 1 and 2 get left/right of 30/10, 20/20 and
            // 10/30, so each inner gap sums to 30. Integer division still keeps the sums exact:
            // spacing 10 gives 10/3, 7/6 and 4/10.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
