/*
 * Subclass of MyViewPager adding two constructors and an onMeasure that only defers to the
 * superclass, so measuring is unchanged.
 */
package com.fendaria.component.widget.web;

import android.content.Context;
import android.util.AttributeSet;

import com.fendaria.component.widget.MyViewPager;

public class NestedViewPager extends MyViewPager {

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
