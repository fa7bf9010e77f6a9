/*
 * Spaces RecyclerView items by giving each one a right offset of the given size. The first item
 * also gets a left offset, so items sit one spacing apart with the same gap before the first.
 */
package com.jalrevex.image;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {


    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;

        // Only the item at adapter position 0 also gets a left offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }


    }
}
