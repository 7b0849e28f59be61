/*
 * Connects ProfitEntireActivity's annotated fields to the views inside source and sends taps on
 * entire_to_record to clickView. The constructor fills the four fields by id, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind undoes all of
 * this, and a second unbind throws IllegalStateException because target is already cleared.
 */
package com.fendaria.component.ui.mine.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.WrapContentHeightViewPager;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;

public class ProfitEntireActivity_ViewBinding implements Unbinder {
  private ProfitEntireActivity target;

  /**
   * Holds the clickable view so that unbind can detach its listener.
   */
  private View view2131296595;

  @UiThread
  public ProfitEntireActivity_ViewBinding(final ProfitEntireActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtAllMoney = Utils.findRequiredViewAsType(source, R.id.entire_all_money, "field 'mTxtAllMoney'", TextView.class);
    target.mTxtAllMoney1 = Utils.findRequiredViewAsType(source, R.id.promotion_money1, "field 'mTxtAllMoney1'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.profit_entire_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profit_entire_viewpager, "field 'mViewPager'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.entire_to_record, "method 'clickView'");
    view2131296595 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitEntireActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAllMoney = null;
    target.mTxtAllMoney1 = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
