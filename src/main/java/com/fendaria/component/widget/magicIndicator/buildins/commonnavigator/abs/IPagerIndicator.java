package com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected title of a
 * {@link com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator};
 * implementations are Views laid over the titles.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The bounds of each title, in this indicator's coordinates, after every layout of the titles.
     */
    void setTitleBounds(List<Rect> titleBounds);
}
