/*
 * An item decoration for a grid list that adds space below every item and to the right of each
 * item, except items that end a row. Rows are worked out from each child's layout position.
 */
package com.fendaria.component.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount = 3;
    private int space;

    public GridSpaceItemDecoration(int space) {
        this.space = space;
    }

    public GridSpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // An item whose position plus one divides evenly by spanCount ends a row. With the default
        // of 3, positions 2, 5 and 8 get a right offset of 1 instead of space.
        if ((parent.getChildLayoutPosition(view) + 1) % spanCount == 0) {
            outRect.right = 1;
        } else {
            outRect.right = space;
        }
    }
}
