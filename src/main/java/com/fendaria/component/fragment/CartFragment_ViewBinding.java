/*
 * Binds a CartFragment's view fields to views found in an inflated layout and wires three
 * clickable views to it. The title-edit view and the bottom button both forward to target.click
 * with the tapped view, and the back icon calls target.onBack. The constructor runs on the UI
 * thread once the layout exists. unbind clears every field and listener and works only once,
 * because a second call finds target already null and throws.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CartFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the fragment's own field is cleared
   * first.
   */
  private View titleEditView;

  private View buttonView;

  private View backView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredView(source, R.id.fragment_status_cart_bar, "field 'mStatusView'");
    target.mContentView = Utils.findRequiredView(source, R.id.cart_content, "field 'mContentView'");
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_cart_right, "field 'mTxtTitleEdit' and method 'click'");
    // castView checks that the found view really is a TextView before it is stored in the typed
    // field.
    target.mTxtTitleEdit = Utils.castView(view, R.id.fragment_cart_right, "field 'mTxtTitleEdit'", TextView.class);
    titleEditView = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The title-edit and button views share this one click(View) method, so the fragment must
        // tell them apart by the view it is given.
        target.click(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_cart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_cart_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_view, "field 'mGoodsRecyclerView'", RecyclerView.class);
    target.mIntroTitle = Utils.findRequiredView(source, R.id.fragment_cart_intro_title, "field 'mIntroTitle'");
    target.mIntroduceRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_introduce_recycler_view, "field 'mIntroduceRecyclerView'", RecyclerView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.fragment_cart_bottom, "field 'mBottomView'");
    target.mBottomMoneyView = Utils.findRequiredView(source, R.id.fragment_money_view, "field 'mBottomMoneyView'");
    view = Utils.findRequiredView(source, R.id.fragment_button, "field 'mTxtButton' and method 'click'");
    target.mTxtButton = Utils.castView(view, R.id.fragment_button, "field 'mTxtButton'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mTxtChooseCount = Utils.findRequiredViewAsType(source, R.id.fragment_cart_count, "field 'mTxtChooseCount'", TextView.class);
    target.mTxtAllPrice = Utils.findRequiredViewAsType(source, R.id.fragment_all_money, "field 'mTxtAllPrice'", TextView.class);
    target.mTxtDiscountsPrice = Utils.findRequiredViewAsType(source, R.id.fragment_discounts_money, "field 'mTxtDiscountsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two listeners, this one passes no view on; onBack takes no arguments.
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // Guards against a second unbind, which would otherwise run the listener removals below on
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard trips even if the clearing below fails
    // partway through.
    this.target = null;

    target.mStatusView = null;
    target.mContentView = null;
    target.mTxtTitleEdit = null;
    target.mRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mGoodsRecyclerView = null;
    target.mIntroTitle = null;
    target.mIntroduceRecyclerView = null;
    target.mBottomView = null;
    target.mBottomMoneyView = null;
    target.mTxtButton = null;
    target.mCheckBox = null;
    target.mTxtChooseCount = null;
    target.mTxtAllPrice = null;
    target.mTxtDiscountsPrice = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer hold on to it.
    titleEditView.setOnClickListener(null);
    titleEditView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
