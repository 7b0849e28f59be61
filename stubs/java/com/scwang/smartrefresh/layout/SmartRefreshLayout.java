/*
 * Stand-in for SmartRefreshLayout of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which
 * no Maven registry serves. Written from this project's callers; only the members they call.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulled down where the content is at its top, it shows its header and,
 * let go past the header's height, refreshes: the OnRefreshListener is called and the header
 * stays until finishRefresh. Pulled up where the content is at its end (with load-more on), it
 * shows its footer the same way until finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** The header or footer shows its finish text and then slides away. */
    private static final int STATE_FINISHING = 3;

    /** With no listener to end them, a refresh or load ends itself after these times (ms). */
    private static final int UNATTENDED_REFRESH_TIME = 3000;
    private static final int UNATTENDED_LOAD_TIME = 2000;
    /** How far the content moves per pixel the finger moves. */
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;

    private boolean mEnableLoadMore = false;
    /** setEnableLoadMore has been called, so setting a footer no longer turns load-more on. */
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag = false;

    private int mState = STATE_NONE;
    /** How far the content is moved: down (header showing) when positive, up when negative. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mFingerDown;
    /** 1 while the header is pulled, -1 while the footer is pulled, else 0. */
    private int mDragDirection;

    private boolean mContentAtTop = true;
    private boolean mContentAtEnd = true;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::onContentScrolled;
    private final Runnable mUnattendedFinishRefresh = this::finishRefresh;
    private final Runnable mUnattendedFinishLoadMore = this::finishLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- children

    /**
     * A header or footer among the children (as in XML) becomes the header or footer; the first
     * other child is the content.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            if (mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            }
        } else if (child instanceof RefreshFooter) {
            if (mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            }
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            RefreshFooter footer = new ClassicsFooter(getContext());
            mRefreshFooter = footer;
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Sets the footer; unless setEnableLoadMore was called, this also turns load-more on.
     */
    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (!mManualLoadMore) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The content fills the layout; the header sits just above it and the footer just below, out
     * of sight until the content is moved.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            contentBottom = top + mContent.getMeasuredHeight();
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- settings

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    // ---------------------------------------------------------------- refresh and load

    /**
     * Starts a refresh: the header shows its working state and the listener is called. The
     * layout's own pull gesture ends here too.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || mRefreshHeader == null) {
            return false;
        }
        mState = STATE_REFRESHING;
        int height = mRefreshHeader.getView().getMeasuredHeight();
        animateSpinner(height);
        mRefreshHeader.onStartAnimator(this, height);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            removeCallbacks(mUnattendedFinishRefresh);
            postDelayed(mUnattendedFinishRefresh, UNATTENDED_REFRESH_TIME);
        }
        return true;
    }

    /**
     * Starts a load-more: the footer shows its working state until finishLoadMore. No listener
     * can be told here, so the load also ends by itself after a while. The layout's own pull
     * gesture and its auto load-more end here too.
     */
    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore || mRefreshFooter == null) {
            return false;
        }
        mState = STATE_LOADING;
        int height = mRefreshFooter.getView().getMeasuredHeight();
        animateSpinner(-height);
        mRefreshFooter.onStartAnimator(this, height);
        removeCallbacks(mUnattendedFinishLoadMore);
        postDelayed(mUnattendedFinishLoadMore, UNATTENDED_LOAD_TIME);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finish(STATE_REFRESHING, mRefreshHeader), Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        post(() -> finish(STATE_LOADING, mRefreshFooter));
        return this;
    }

    /**
     * Ends the refresh or load in the given state: the view shows its finish text for the time it
     * asks, then slides away.
     */
    private void finish(int state, RefreshInternal view) {
        if (mState != state) {
            return;
        }
        mState = STATE_FINISHING;
        postDelayed(() -> {
            if (mState == STATE_FINISHING) {
                animateSpinner(0);
            }
        }, view.onFinish(this));
    }

    @Override
    public SmartRefreshLayout closeHeaderOrFooter() {
        mState = STATE_NONE;
        mDragDirection = 0;
        animateSpinner(0);
        return this;
    }

    // ---------------------------------------------------------------- moving the content

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (spinner >= 0 && mRefreshHeader != null) {
            int height = Math.max(1, mRefreshHeader.getView().getMeasuredHeight());
            mRefreshHeader.onMoving(dragging, spinner / (float) height, spinner, height);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int height = Math.max(1, mRefreshFooter.getView().getMeasuredHeight());
            mRefreshFooter.onMoving(dragging, -spinner / (float) height, -spinner, height);
        }
    }

    /**
     * Moves the content to the given offset over 250 ms; at 0, a finished refresh or load is over.
     */
    private void animateSpinner(final int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> {
            moveSpinner((Integer) animation.getAnimatedValue(), false);
            if (animation.getAnimatedFraction() >= 1f && target == 0 && mState == STATE_FINISHING) {
                mState = STATE_NONE;
            }
        });
        mAnimator.start();
    }

    private boolean canPullDown() {
        return mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mContent != null && (mEnableLoadMore || mEnableOverScrollDrag) && !mContent.canScrollVertically(1);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mFingerDown = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mFingerDown = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                float moved = (ev.getY() - mDownY) * DRAG_RATE;
                moveSpinner(mDragDirection > 0 ? (int) Math.max(0, moved) : (int) Math.min(0, moved), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    onRelease();
                }
                mDragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Starts a drag once the finger has moved past the touch slop toward an end the content
     * cannot scroll past, while no refresh or load runs.
     */
    private boolean startDragIfPulled(float y) {
        float dy = y - mDownY;
        if (mState != STATE_NONE || Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (dy > 0 && canPullDown()) {
            mDragDirection = 1;
        } else if (dy < 0 && canPullUp()) {
            mDragDirection = -1;
        } else {
            return false;
        }
        mDownY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    /**
     * Let go past the header (footer) height, the pull starts a refresh (load); otherwise the
     * content slides back.
     */
    private void onRelease() {
        boolean started = false;
        if (mDragDirection > 0 && mRefreshHeader != null && mSpinner >= mRefreshHeader.getView().getMeasuredHeight()) {
            started = autoRefresh();
        } else if (mDragDirection < 0 && mRefreshFooter != null && -mSpinner >= mRefreshFooter.getView().getMeasuredHeight()) {
            started = autoLoadMore();
        }
        if (!started) {
            animateSpinner(0);
        }
    }

    // ---------------------------------------------------------------- scrolling content

    /**
     * When the content scrolls to its end, load-more starts by itself (if auto load-more is on);
     * when a fling, with no finger down, reaches the top or the end, the content bounces (if
     * bounce is on).
     */
    private void onContentScrolled() {
        if (mContent == null) {
            return;
        }
        boolean atTop = !mContent.canScrollVertically(-1);
        boolean atEnd = !mContent.canScrollVertically(1);
        if (mState == STATE_NONE && mDragDirection == 0) {
            if (atEnd && !mContentAtEnd && mEnableAutoLoadMore && mEnableLoadMore) {
                autoLoadMore();
            } else if (!mFingerDown && mEnableOverScrollBounce && mSpinner == 0) {
                int bounce = (int) (30 * getResources().getDisplayMetrics().density);
                if (atTop && !mContentAtTop) {
                    bounce(bounce);
                } else if (atEnd && !mContentAtEnd) {
                    bounce(-bounce);
                }
            }
        }
        mContentAtTop = atTop;
        mContentAtEnd = atEnd;
    }

    private void bounce(int distance) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(0, distance, 0);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.start();
    }
}
