package com.fendaria.component.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
        // Items placed in the first column (span index 0) get right space. Outside a staggered
        // layout the layout position stands in for the span index. With a single span no item does.
        int index = parent.getChildLayoutPosition(view);
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        if (index % spanCount == 0 && spanCount != 1 ) {
            outRect.right = space;
        } else {
            outRect.right = 0;
        }
        outRect.bottom = space;
    }
}
