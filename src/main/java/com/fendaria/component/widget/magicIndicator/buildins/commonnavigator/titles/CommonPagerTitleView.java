/*
 * Lets any inflated layout serve as a navigator title by relaying each of the four title
 * callbacks, with identical arguments, to a single listener. Without a listener the callbacks are
 * ignored, so the content looks the same whatever its state. The navigator gives it width and
 * height through its own layout params, and setContentView fills it with one child that keeps the
 * layout's root attributes.
 */
package com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title made of any layout; the caller styles it for each state in an
 * {@link OnPagerTitleChangeListener}.
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    /**
     * Mirrors the title interface so a listener gets the same index, count, percentages and
     * direction that the navigator computed.
     */
    public interface OnPagerTitleChangeListener {

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Replaces the content of this title with the layout layoutId.
     */
    public void setContentView(int layoutId) {
        // Inflated against this view without attaching so the layout root's layout_ attributes
        // apply. Inflating before removeAllViews means an inflate failure leaves the previous
        // content in place.
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        removeAllViews();
        addView(content);
    }

    /**
     * Holds a single listener; a new one replaces the old, and null stops all styling callbacks.
     */
    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.onPagerTitleChangeListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
