/*
 * A ViewPager that lets neighbouring pages show in its padding and draws the page whose centre is
 * nearest its own centre last, on top of the others. The order comes from on-screen centre
 * distances and is cached between calls.
 */
package com.fendaria.component.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager{
    private ArrayList<Integer> drawingOrder = new ArrayList<Integer>();
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> indexByDistance = new SparseArray<Integer>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 定义ViewPage子View的绘制顺序
     *
     * @param childCount 子View的总数量
     * @param index      预期的位置
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // Rebuilt at the start of each drawing pass (index 0) or when the child count changes.
        if (index == 0 || indexByDistance.size() != childCount) {
            drawingOrder.clear();
            indexByDistance.clear();
            int currentCenterX = getCenterX(this);
            for (int i = 0; i < childCount; i++) {
                int childCenterX = getCenterX(getChildAt(i));
                int centerDistance = Math.abs(currentCenterX - childCenterX);
                // Equal distances would share a key; bumping one keeps both, e.g. 300 and 300
                // become 300 and 301.
                if (indexByDistance.get(centerDistance) != null){
                    // 距离相同时加1，避免覆盖已有的子View
                    centerDistance += 1;
                }
                drawingOrder.add(centerDistance);
                indexByDistance.append(centerDistance, i);
            }
            Collections.sort(drawingOrder);
        }
        // Reads sorted distances from the far end: distances 0, 300, 301 for children 0, 1, 2 draw
        // children 2, 1, 0.
        return indexByDistance.get(drawingOrder.get(childCount - 1 - index));
    }

    private int getCenterX(View v) {
        int[] coordinates = new int[2];
        v.getLocationOnScreen(coordinates);
        return coordinates[0] + v.getWidth() / 2;
    }
}
