/*
 * Connects DoctorPurchaseActivity to its inflated layout. The constructor finds every annotated
 * view and assigns it to the activity's field. It also gives the two payment rows debounced
 * listeners that forward to choosePayType. The row views are kept in fields only so unbind can
 * detach those listeners before it clears everything.
 */
package com.fendaria.component.ui.mine.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.SwitchButton;

public class DoctorPurchaseActivity_ViewBinding implements Unbinder {
  private DoctorPurchaseActivity target;

  private View viewChargeAlipay;

  private View viewChargeWx;

  @UiThread
  public DoctorPurchaseActivity_ViewBinding(final DoctorPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, and puts the quoted field name
    // in the message. A layout change that drops or retypes one of these views therefore fails
    // here, at bind time.
    target.mCbWx = Utils.findRequiredViewAsType(source, R.id.charge_wx_cb, "field 'mCbWx'", CheckBox.class);
    target.mCbAlipay = Utils.findRequiredViewAsType(source, R.id.charge_alipay_cb, "field 'mCbAlipay'", CheckBox.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.doctor_fill_button, "field 'mSubmit'", TextView.class);
    target.mTvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.doctor_current_money, "field 'mTvCurrentMoney'", TextView.class);
    target.mSButton = Utils.findRequiredViewAsType(source, R.id.sb_doctor, "field 'mSButton'", SwitchButton.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.doctor_price, "field 'mTvPrice'", TextView.class);
    target.mTvDiKouMoney = Utils.findRequiredViewAsType(source, R.id.doctor_money, "field 'mTvDiKouMoney'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.doctor_all_money, "field 'mTvAllMoney'", TextView.class);
    target.mTvBackMoney = Utils.findRequiredViewAsType(source, R.id.doctor_back_money, "field 'mTvBackMoney'", TextView.class);
    target.mTvMustMoney = Utils.findRequiredViewAsType(source, R.id.doctor_must_money, "field 'mTvMustMoney'", TextView.class);
    // The clicks go to the row containers, not the checkboxes, and choosePayType switches on the
    // id of the tapped row.
    view = Utils.findRequiredView(source, R.id.charge_alipay, "method 'choosePayType'");
    viewChargeAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePayType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_wx, "method 'choosePayType'");
    viewChargeWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePayType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorPurchaseActivity target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field and listener removes this object's references to the views, so the
    // activity no longer holds them after unbinding.
    target.mCbWx = null;
    target.mCbAlipay = null;
    target.mSubmit = null;
    target.mTvCurrentMoney = null;
    target.mSButton = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvDiKouMoney = null;
    target.mTvAllMoney = null;
    target.mTvBackMoney = null;
    target.mTvMustMoney = null;

    viewChargeAlipay.setOnClickListener(null);
    viewChargeAlipay = null;
    viewChargeWx.setOnClickListener(null);
    viewChargeWx = null;
  }
}
