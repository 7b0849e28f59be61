/*
 * Hosts at most one navigator as its only child and relays the pager's scroll, select and
 * scroll-state events to it. Events that arrive while no navigator is set are dropped, not queued,
 * so a navigator set later stays unselected until the next event reaches it.
 */
package com.fendaria.component.widget.magicIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds a {@link CommonNavigator} and passes the pager's page events to it; bind it to a
 * ViewPager with {@link ViewPagerHelper#bind}, or call the page events directly.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting the same instance again returns early so its view is not detached and re-added. A
     * real swap removes every child, including any added by other code, before the new navigator
     * is added to fill this frame.
     */
    public void setNavigator(CommonNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
