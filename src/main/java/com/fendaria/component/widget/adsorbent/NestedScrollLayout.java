package com.fendaria.component.widget.adsorbent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scroll container whose list sticks to its top: the first RecyclerView inside is made as tall
 * as this view, the header above it scrolls away first when the list is dragged up, and a fling
 * of this view that brings the list to the top hands the rest of its speed on to the list, worked
 * out with FlingCalculator.
 */
public class NestedScrollLayout extends NestedScrollView {

    private final FlingCalculator flingCalculator;
    private RecyclerView childList;
    /** Speed of the fling in progress; 0 when none goes on. */
    private int velocityY;
    private int flingStartY;

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flingCalculator = new FlingCalculator(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (childList == null) {
            childList = findList(this);
        }
        if (childList != null) {
            ViewGroup.LayoutParams params = childList.getLayoutParams();
            int height = getMeasuredHeight();
            if (params != null && height > 0 && params.height != height) {
                params.height = height;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Distance from the top of the scrolled content to the top of the list.
     */
    private int headerHeight() {
        if (childList == null) {
            return 0;
        }
        int top = 0;
        View view = childList;
        while (view != null && view.getParent() != this) {
            top += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view == null ? 0 : top + view.getTop();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int header = headerHeight();
        if (dy > 0 && getScrollY() < header) {
            // The header goes first; the list scrolls only once it has gone.
            int delta = Math.min(dy, header - getScrollY());
            scrollBy(0, delta);
            consumed[1] = delta;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityY = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        this.velocityY = velocityY > 0 ? velocityY : 0;
        this.flingStartY = getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (velocityY > 0 && childList != null && t >= headerHeight()) {
            // The part of the fling this view could not use goes on in the list.
            double rest = flingCalculator.getFlingDistance(velocityY) - (t - flingStartY);
            velocityY = 0;
            if (rest > 0) {
                childList.fling(0, flingCalculator.getFlingVelocity(rest));
            }
        }
    }
}
