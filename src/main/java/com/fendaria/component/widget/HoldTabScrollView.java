/*
 * A scroll view that drops fling momentum and reports each scroll change to an optional listener.
 * Scrolling stops when the finger lifts, because fling does nothing. computeScroll still steps its
 * own Scroller, copying the scroller's current position into the view and redrawing while it runs.
 */
package com.fendaria.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

public class HoldTabScrollView extends ScrollView {

    private Scroller scroller;

    public HoldTabScrollView(Context context) {
        this(context, null);
        scroller = new Scroller(context);
    }

    public HoldTabScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        scroller = new Scroller(context);
    }


    /**
     * The three-argument constructor creates the scroller, so the scroller exists whichever
     * constructor is used.
     */
    public HoldTabScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    public void fling(int velocityY) {
        // 禁用惯性滚动
    }

    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(),scroller.getCurrY());
            // postInvalidate schedules another frame, which calls computeScroll again until the
            // scroller reports that it has finished.
            postInvalidate();
        }

        super.computeScroll();
    }

    public interface ScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    private ScrollChangedListener scrollListener;

    /**
     * Only one listener is held: setting a new one replaces the old one, and null turns reporting
     * off.
     */
    public void setOnObservableScrollViewScrollChanged(ScrollChangedListener l) {
        scrollListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the standard scroll handling, with the new and old offsets.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }
}
