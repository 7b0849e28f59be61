/*
 * Connects the views of the ExchangeActivity layout to its fields and routes their events to its
 * methods. Text changes reach afterAmountTextChanged, and clicks on the reason and submit views
 * reach click. unbind undoes all of this once.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  private View viewContentEt;

  private TextWatcher viewContentEtTextWatcher;

  private View viewChooseReason;

  private View viewSubmit;

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view
    // has another type.
    target.mIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.refund_image, "field 'mIvGoodsLogo'", ImageView.class);
    target.mTxtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.refund_goods_title, "field 'mTxtGoodsTitle'", TextView.class);
    target.mTxtGoodsSpec = Utils.findRequiredViewAsType(source, R.id.refund_goods_spec, "field 'mTxtGoodsSpec'", TextView.class);
    target.mTxtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.refund_goods_price, "field 'mTxtGoodsPrice'", TextView.class);
    target.mTxtGoodsCount = Utils.findRequiredViewAsType(source, R.id.refund_goods_count, "field 'mTxtGoodsCount'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'mTxtReason'", TextView.class);
    // The content view is looked up once and serves both the field and the text listener. It is
    // kept in viewContentEt so unbind can detach the watcher.
    view = Utils.findRequiredView(source, R.id.refund_content_et, "field 'mEtContent' and method 'afterAmountTextChanged'");
    target.mEtContent = Utils.castView(view, R.id.refund_content_et, "field 'mEtContent'", EditText.class);
    viewContentEt = view;
    viewContentEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterAmountTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewContentEtTextWatcher);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.refund_content_tv_count, "field 'mTxtCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refund_nine, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refund_choose_reason, "method 'click'");
    viewChooseReason = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after a previous click, which
    // guards against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_submit, "method 'click'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and detaching the listeners leaves no view holding a reference to the
    // activity.
    target.mIvGoodsLogo = null;
    target.mTxtGoodsTitle = null;
    target.mTxtGoodsSpec = null;
    target.mTxtGoodsPrice = null;
    target.mTxtGoodsCount = null;
    target.mTxtReason = null;
    target.mEtContent = null;
    target.mTxtCount = null;
    target.mRecyclerView = null;

    ((TextView) viewContentEt).removeTextChangedListener(viewContentEtTextWatcher);
    viewContentEtTextWatcher = null;
    viewContentEt = null;
    viewChooseReason.setOnClickListener(null);
    viewChooseReason = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
