/*
 * Pages a fixed list of ready-made views, adding and removing the same View objects rather than
 * inflating new ones. getItemPosition reports a page's current index, or POSITION_NONE once it is
 * no longer in the list, so notifyDataSetChanged drops removed pages.
 */
package com.fendaria.component.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GoodsDetailsFaqsPagerAdapter extends PagerAdapter{

	private List<View> pages;

	public GoodsDetailsFaqsPagerAdapter(List<View> pages) {
		super();
		this.pages = pages;
	}

	@Override
	public int getCount() {
		// A null list shows no pages.
		return pages == null ? 0 : pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pages.get(position);
		container.addView(pages.get(position));
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		int index = pages.indexOf(object);
		if(index>=0) return index;
		else return POSITION_NONE;
	}

}
