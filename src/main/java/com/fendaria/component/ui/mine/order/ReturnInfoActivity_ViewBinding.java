/*
 * Connects ReturnInfoActivity's views and its click method to the layout. The constructor assigns
 * five fields by id and attaches a debouncing click listener that calls target.click. unbind
 * reverses both, nulling the fields and detaching the listener.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ReturnInfoActivity_ViewBinding implements Unbinder {
  private ReturnInfoActivity target;

  /**
   * Kept so unbind can detach the listener from this same view.
   */
  private View chooseDeliveryView;

  @UiThread
  public ReturnInfoActivity_ViewBinding(final ReturnInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_return_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_return_phone, "field 'mEtPhone'", EditText.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_return_type, "field 'mTxtType'", TextView.class);
    target.mEtNo = Utils.findRequiredViewAsType(source, R.id.et_return_no, "field 'mEtNo'", EditText.class);
    target.mTxtSubmit = Utils.findRequiredViewAsType(source, R.id.return_submit, "field 'mTxtSubmit'", TextView.class);
    // Throws at bind time if the layout has no return_info_choose_delivery view.
    view = Utils.findRequiredView(source, R.id.return_info_choose_delivery, "method 'click'");
    chooseDeliveryView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // burst of taps opens the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInfoActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTxtType = null;
    target.mEtNo = null;
    target.mTxtSubmit = null;

    // Detaching the listener stops the view from keeping a reference to the unbound activity.
    chooseDeliveryView.setOnClickListener(null);
    chooseDeliveryView = null;
  }
}
