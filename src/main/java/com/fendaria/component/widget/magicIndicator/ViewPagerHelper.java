/*
 * Connects a ViewPager to a MagicIndicator: an anonymous page-change listener relays each pager
 * callback to the indicator with its arguments unchanged, and then the pager's current item is
 * pushed once.
 */
package com.fendaria.component.widget.magicIndicator;

import android.support.v4.view.ViewPager;

/**
 * Makes a {@link MagicIndicator} follow a ViewPager.
 */
public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /**
     * Passes every page event of viewPager to magicIndicator, starting with its current page.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds another listener and nothing here removes it, so binding the same pair
        // twice delivers every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The listener only reports later changes, so without this call nothing is selected until
        // the pager first moves.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
