/*
 * Shows a row of page-indicator dots. setup rebuilds one ImageView per page and selects one dot.
 * setCurrentItem then gives the chosen dot the selected drawable and every other dot the
 * unselected one. The stored count and drawables are shared between the two methods, so before
 * setup the count is zero and setCurrentItem changes nothing.
 */
package com.fendaria.component.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendaria.R;

public class DotGroup extends LinearLayout {

	private int count;
	private int unselectedRes;
	private int selectedRes;

	public DotGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DotGroup(Context context) {
		super(context);
	}


	public void setup(int count, int current, int margin, int unselectedRes, int selectedRes) {
		removeAllViews();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		this.unselectedRes = unselectedRes;
		this.selectedRes = selectedRes;
		this.count = count;
		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(getContext());
			view.setPadding(0, 0, margin, 0);
			// Each cell is 2*margin wide and margin tall, and the right padding of margin leaves a
			// margin-by-margin image; with the default 15 each cell is 30 by 15 pixels.
			addView(view, 2 * margin, margin);
		}
		setCurrentItem(current);
	}


	public void setupDefault(int count) {
		this.setup(count, 0, 15, R.drawable.cirle_dot_gray5, R.drawable.circle_dot_gray4);
	}


	public void setCurrentItem(int position) {
		for (int i = 0; i < count; i++) {
			ImageView view = (ImageView)getChildAt(i);
			// A position outside 0..count-1 leaves every dot unselected.
			if (i == position) {
				view.setImageResource(selectedRes);
			} else {
				view.setImageResource(unselectedRes);
			}
		}
	}
}
