/*
 * Builds a view tree of titles and an indicator from the adapter, records where each title lands
 * after layout, and turns pager events into calls on the titles, the indicator and the row's
 * scroll position. build() runs from setAdapter and again each time the adapter notifies, throwing
 * away and recreating every child. onLayout then fills titleBounds, which both the indicator and
 * scrollToTitle read, so scrolling does nothing until the first layout after a build. currentIndex
 * outlives rebuilds and is clamped to the new count.
 */
package com.fendaria.component.widget.magicIndicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a {@link CommonNavigatorAdapter} with the adapter's indicator over them.
 * In adjust mode the titles share the width; otherwise the row scrolls, and with pivot scroll the
 * selected title is kept in the middle.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean enablePivotScroll;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * Filled only in onLayout from each title's edges inside the title container, so the indicator
     * and the scroll position work from the same coordinates.
     */
    private final List<Rect> titleBounds = new ArrayList<>();
    /**
     * Not reset by build, so the selection is kept across adapter changes as long as it stays in
     * range.
     */
    private int currentIndex;

    /**
     * Registered only on the current adapter; each notifyDataSetChanged rebuilds the whole tree
     * from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Whether the titles share the width instead of scrolling; takes effect at the next build.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Whether a scrolling row keeps the selected title in the middle.
     */
    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    /**
     * Moves the observer so the old adapter's notifications no longer rebuild this view; setting
     * null leaves the navigator empty and makes every later pager event return early.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    private void build() {
        // Nulling these makes the titleContainer checks in the event methods skip all work when
        // there is no adapter.
        removeAllViews();
        scrollView = null;
        titleContainer = null;
        indicator = null;
        titleBounds.clear();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Adjust mode has no scroll view, and each title gets width 0 with weight 1 so they share
        // the width equally. Otherwise the content wraps the titles inside a fill-viewport scroll
        // view, so the row is at least as wide as the navigator and widens with more titles.
        if (adjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The cast needs the adapter's title to be a View, as its contract states; a non-View
            // title throws here.
            View title = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }
        indicator = adapter.getIndicator(context);
        // Added after the titles so it draws over them and scrolls with them; a non-View indicator
        // is not added, but it still receives events.
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // For example, with currentIndex 5 and a new count of 3 it becomes 2; with a count of 0 it
        // becomes 0 and no selection is made.
        if (currentIndex >= count) {
            currentIndex = Math.max(count - 1, 0);
        }
        if (count > 0) {
            // titleBounds was cleared above, so this marks the titles selected but its scroll
            // finds no bounds and does nothing; scrolling waits for layout.
            onPageSelected(currentIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        titleBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            titleBounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        // A copy is handed over because titleBounds is cleared and refilled on every layout.
        if (indicator != null) {
            indicator.setTitleBounds(new ArrayList<>(titleBounds));
        }
        // Only when this view's own bounds changed; shows the current title again without
        // animation.
        if (changed) {
            scrollToTitle(currentIndex, 0f, false);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        // Runs only during a drag with a title after position. For example, position 2 at offset
        // 0.3 gives title 2 onLeave(0.3) and title 3 onEnter(0.3). leftToRight is true when
        // dragging from the selected title toward the next one; dragging back from selected title
        // 3 reports position 2, so it is false.
        if (position >= 0 && position < count && positionOffset > 0 && position + 1 < count) {
            boolean leftToRight = position == currentIndex;
            titleAt(position).onLeave(position, count, positionOffset, leftToRight);
            titleAt(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Follows the finger without animation, using the same offset as the titles.
        scrollToTitle(position, positionOffset, false);
    }

    public void onPageSelected(int position) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        // Every title gets exactly one of onSelected or onDeselected, which resets any colour or
        // style left partway by onLeave or onEnter.
        currentIndex = position;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titleAt(i).onSelected(i, count);
            } else {
                titleAt(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Animated here, unlike the per-frame scroll in onPageScrolled.
        scrollToTitle(position, 0f, true);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /**
     * Scrolls the row to the title at position, offset toward the next one: to the middle with
     * pivot scroll, else just far enough to show it.
     */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (scrollView == null || titleBounds.isEmpty() || position < 0 || position >= titleBounds.size()) {
            return;
        }
        Rect current = titleBounds.get(position);
        // Clamped so the last title interpolates toward itself and stays put.
        Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        // For example, current 100..200, next 200..350 and offset 0.5 give a span of 150..275.
        float left = current.left + (next.left - current.left) * offset;
        float right = current.right + (next.right - current.right) * offset;
        int width = scrollView.getWidth();
        int target;
        // With that span and a row width of 360, the centre 212.5 minus 180 gives a target of 32.
        // Without pivot scroll, the row scrolls only as far as needed to bring the span into view
        // and does not move when it is already fully visible.
        if (enablePivotScroll) {
            target = (int) ((left + right) / 2 - width / 2f);
        } else if (left < scrollView.getScrollX()) {
            target = (int) left;
        } else if (right > scrollView.getScrollX() + width) {
            target = (int) (right - width);
        } else {
            return;
        }
        if (smooth) {
            scrollView.smoothScrollTo(target, 0);
        } else {
            scrollView.scrollTo(target, 0);
        }
    }
}
