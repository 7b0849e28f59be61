/*
 * Looks up the indicator and the view pager of a GoodsTypeListActivity by id and stores them in
 * its fields. unbind may run only once and sets both fields back to null.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;

public class GoodsTypeListActivity_ViewBinding implements Unbinder {
  private GoodsTypeListActivity target;

  @UiThread
  public GoodsTypeListActivity_ViewBinding(GoodsTypeListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, throws IllegalStateException with the field
    // named in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.dataViewPager = Utils.findRequiredViewAsType(source, R.id.data_view_pager, "field 'dataViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeListActivity target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.dataViewPager = null;
  }
}
