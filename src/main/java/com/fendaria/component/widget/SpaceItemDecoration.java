/*
 * Gives RecyclerView items spacing offsets. The rule comes from the layoutManagerType passed at
 * construction: 0 for a linear list, 1 for a grid, 2 for a staggered grid. For the grid kinds,
 * getItemOffsets reads the span count from the layout manager into a field before applyGridOffsets
 * uses it, so that call order is required. No drawing is added; onDraw only delegates.
 */
package com.fendaria.component.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 一个item间隔大小
     */
    private int space;

    /**
     * 是否需要给items外增加间隔
     */
    private boolean includeEdge;

    /**
     * LayoutManager 类型：0 线性，1 网格，2 瀑布流
     */
    private int layoutManagerType;

    /**
     * StaggeredGrid RecyclerView item header
     */
    private int headerCount;
    /**
     * Refreshed on every grid or staggered offset call, so it follows span count changes; it stays
     * zero until the first such call.
     */
    private int spanCount;

    /**
     * @param space space size （Linear from edge interval）
     * @param includeEdge item from edge interval(only grid)
     * @param layoutManagerType the RecyclerView`s LayoutManager's type
     */
    public SpaceItemDecoration(int space,boolean includeEdge,int layoutManagerType){
        this(space,0,includeEdge,layoutManagerType);
    }

    /**
     * @param space space size （Linear from edge interval）
     * @param headerCount item header count
     * @param includeEdge item from edge interval(only grid)
     * @param layoutManagerType the RecyclerView`s LayoutManager's type
     */
    public SpaceItemDecoration(int space,int headerCount,boolean includeEdge,int layoutManagerType){
        super();
        this.space = space;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.layoutManagerType = layoutManagerType;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other type value sets no offsets. The casts below throw ClassCastException when the
        // layout manager is not the declared kind.
        switch (layoutManagerType){
            case 0 : // linear
                applyLinearOffsets(outRect,view,parent,state);
                break;
            case 1 : // grid
                GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                spanCount = gridLayoutManager.getSpanCount();
                applyGridOffsets(outRect,view,parent,state);
                break;
            case 2 : // staggered grid
                StaggeredGridLayoutManager staggeredGridLayoutManager
                        = (StaggeredGridLayoutManager) parent.getLayoutManager();
                spanCount = staggeredGridLayoutManager.getSpanCount();
                applyGridOffsets(outRect,view,parent,state);
                break;
        }

    }

    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only the first item gets top space, so neighbours are separated by one item's bottom
        // space instead of two.
        if (parent.getChildLayoutPosition(view) == 0){
            outRect.top = space;
        }else {
            outRect.top = 0;
        }
    }

    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When headerCount is non-zero, adapter position 0 gets no offsets, and later items are
        // counted from zero after the headers.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (headerCount != 0){
            if (position == -headerCount) return;
        }
        // if the RecyclerView`s type is StaggeredGridLayoutManager
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Example with space 30 and 3 spans: columns 0, 1, 2 get left 30, 20, 10 and right 10,
            // 20, 30, so each inner gap and both outer edges are 30 wide. Integer division
            // truncates, so a space not divisible by spanCount can leave gaps a pixel apart.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.bottom = space;
        } else {
            // Same example without edges: left 0, 10, 20 and right 20, 10, 0, giving 30 between
            // columns and none at the sides; top space starts from the second row.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1)  * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
