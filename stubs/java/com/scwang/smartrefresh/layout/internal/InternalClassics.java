/*
 * Stand-in for InternalClassics of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which
 * no Maven registry serves: what ClassicsHeader and ClassicsFooter share.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A 60dp row with a spinner and a title that tells the pull state; subclasses give the texts.
 *
 * @param <T> the subclass, which the setters return
 */
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;
    /** Holds the title (and any line below it). */
    protected final LinearLayout mTextBlock;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));

        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        int size = (int) (20 * density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (10 * density);
        addView(mProgressView, progressParams);

        mTextBlock = new LinearLayout(context);
        mTextBlock.setOrientation(VERTICAL);
        mTextBlock.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleText.setTextColor(0xFF666666);
        mTextBlock.addView(mTitleText);
        addView(mTextBlock);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /**
     * Title text size, in dp.
     */
    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return self();
    }

    /**
     * Background colour.
     */
    public T setPrimaryColorId(@ColorRes int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return self();
    }

    /**
     * Text colour.
     */
    public T setAccentColorId(@ColorRes int colorId) {
        setAccentColor(ContextCompat.getColor(getContext(), colorId));
        return self();
    }

    protected void setAccentColor(int color) {
        mTitleText.setTextColor(color);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Shows the pull text, or the release text once the pull reaches the full height.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height) {
        if (isDragging) {
            mProgressView.setVisibility(GONE);
            mTitleText.setText(percent >= 1f ? releaseText() : pullText());
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height) {
        mProgressView.setVisibility(VISIBLE);
        mTitleText.setText(workingText());
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout) {
        mProgressView.setVisibility(GONE);
        mTitleText.setText(finishText());
        return 500;
    }

    protected abstract CharSequence pullText();

    protected abstract CharSequence releaseText();

    protected abstract CharSequence workingText();

    protected abstract CharSequence finishText();
}
