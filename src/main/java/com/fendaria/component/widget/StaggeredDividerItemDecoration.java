package com.fendaria.component.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int space;

    private int spanCount = 2;

    public StaggeredDividerItemDecoration(Context context, int space, int spanCount) {
        this.context = context;
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items whose layout position is a multiple of spanCount get right space, for example
        // positions 0, 2 and 4 with two spans. With a single span no item does.
        if (parent.getChildLayoutPosition(view) % spanCount == 0 && spanCount != 1 ) {
            outRect.right = space;
        } else {
            outRect.right = 0;
        }
        outRect.bottom = space;
    }
}
