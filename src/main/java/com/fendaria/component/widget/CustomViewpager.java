/*
 * A view pager that can take its height from one registered page and can have swiping turned off.
 * While measuring, the page stored in pageViews under pageIndex is measured with unbounded height,
 * and its measured height becomes the pager's exact height. Touch handling checks the scrollable
 * flag before deferring to the standard pager behaviour.
 */
package com.fendaria.component.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {

    private int contentHeight = 0;
    private int pageIndex;
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private boolean scrollable = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a page registered for pageIndex sets the height; without one the pager measures as
        // its layout asks.
        if (pageViews.size() > pageIndex) {
        View child =  pageViews.get(pageIndex);
            // UNSPECIFIED lets the page report its full content height instead of being limited to
            // the space the parent offered.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = child.getMeasuredHeight();
            // 动态设置高度
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false keeps the pager from capturing swipes, so its children still receive
        // them.
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event without passing it on stops page dragging while scrolling is off.
        if (!scrollable) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the flag that both touch overrides read; it takes effect from the next touch event.
     */
    public void setScrollble(boolean scrollble) {
        scrollable = scrollble;
    }

}
