/*
 * Binds MyMakeOverActivity's seven view fields to views found by id under a root view, and clears
 * them again on unbind. Every lookup is required and typed, so a layout that lacks any of these
 * ids, or holds a view of another class, fails when binding.
 */
package com.fendaria.component.ui.mine.pointsorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.CountDownTextView;

public class MyMakeOverActivity_ViewBinding implements Unbinder {
  private MyMakeOverActivity target;

  @UiThread
  public MyMakeOverActivity_ViewBinding(MyMakeOverActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when the view is absent
    // or of the wrong type.
    target.itemOrderNo = Utils.findRequiredViewAsType(source, R.id.item_order_no, "field 'itemOrderNo'", TextView.class);
    target.itemGoodsLogo = Utils.findRequiredViewAsType(source, R.id.item_goods_logo, "field 'itemGoodsLogo'", ImageView.class);
    target.itemOrderGoodsName = Utils.findRequiredViewAsType(source, R.id.item_order_goods_name, "field 'itemOrderGoodsName'", TextView.class);
    target.itemOrderPrice = Utils.findRequiredViewAsType(source, R.id.item_order_price, "field 'itemOrderPrice'", TextView.class);
    target.tvPConline = Utils.findRequiredViewAsType(source, R.id.tv_pconline, "field 'tvPConline'", TextView.class);
    target.tvMessageTips = Utils.findRequiredViewAsType(source, R.id.tv_message_tips, "field 'tvMessageTips'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", CountDownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMakeOverActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.itemOrderNo = null;
    target.itemGoodsLogo = null;
    target.itemOrderGoodsName = null;
    target.itemOrderPrice = null;
    target.tvPConline = null;
    target.tvMessageTips = null;
    target.tvRegister = null;
  }
}
