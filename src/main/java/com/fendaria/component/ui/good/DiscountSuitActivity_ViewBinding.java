/*
 * Connects a DiscountSuitActivity to its suit RecyclerView and its SmartRefreshLayout by id
 * lookups in the source view; unbind clears both fields and drops the activity, so a second unbind
 * throws.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountSuitActivity_ViewBinding implements Unbinder {
  private DiscountSuitActivity target;

  @UiThread
  public DiscountSuitActivity_ViewBinding(DiscountSuitActivity target, View source) {
    this.target = target;

    target.rlvDiscountSuit = Utils.findRequiredViewAsType(source, R.id.rlv_discount_suit, "field 'rlvDiscountSuit'", RecyclerView.class);
    target.srlDiscountSuit = Utils.findRequiredViewAsType(source, R.id.srl_discount_suit, "field 'srlDiscountSuit'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountSuitActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDiscountSuit = null;
    target.srlDiscountSuit = null;
  }
}
