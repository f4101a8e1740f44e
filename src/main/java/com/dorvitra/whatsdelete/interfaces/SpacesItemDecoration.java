/*
 * Adds gaps of spacing pixels around RecyclerView items, putting a top gap only above the first
 * item, so stacked items are one gap apart, not two.
 */
package com.dorvitra.whatsdelete.interfaces;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stays 0 until a caller sets it, which means no gaps.
     */
    public int spacing;

    /**
     * Example: with spacing 8, the first item gets 8 on every side and each later item gets 8
     * left, right and bottom, with top 0.
     */
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.left=spacing;
        rect.right=spacing;
        rect.bottom=spacing;

        // Only the first item gets spacing above it.
        if(parent.getChildLayoutPosition(view)==0){
            rect.top=spacing;
        }else{
            rect.top=0;
        }
    }


}
