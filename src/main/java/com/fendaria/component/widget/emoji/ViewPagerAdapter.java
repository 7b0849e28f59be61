package com.fendaria.component.widget.emoji;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter whose pages are views held in a list. instantiateItem adds the view at a
 * position to the pager and returns that same view as its key. isViewFromObject compares by
 * identity, and destroyItem removes the view again. The container is cast to ViewPager.
 */
public class ViewPagerAdapter extends PagerAdapter {

    // 界面列表
    private List<View> views = new ArrayList<View>();

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter answer, POSITION_UNCHANGED, so pages are not re-created when
        // data changes.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager)arg0).removeView(views.get(arg1));
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager)arg0).addView(views.get(arg1));
        return views.get(arg1);
    }

}
