/*
 * Connects ChoosePayTypeActivity to its layout. The constructor looks up five views into the
 * activity's fields, then attaches a click listener to each of the charge_alipay, charge_wx and
 * charge_pay rows that calls choosePayType with the tapped view. The three row views are kept in
 * fields so unbind can detach their listeners later. unbind clears the activity's fields, drops
 * the listeners and throws IllegalStateException if called a second time.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ChoosePayTypeActivity_ViewBinding implements Unbinder {
  private ChoosePayTypeActivity target;

  private View alipayButton;

  private View wxButton;

  private View payButton;

  @UiThread
  public ChoosePayTypeActivity_ViewBinding(final ChoosePayTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not of the requested type, and
    // the message names the field.
    target.mCbWx = Utils.findRequiredViewAsType(source, R.id.charge_wx_cb, "field 'mCbWx'", CheckBox.class);
    target.mCbAlipay = Utils.findRequiredViewAsType(source, R.id.charge_alipay_cb, "field 'mCbAlipay'", CheckBox.class);
    target.mCbPay = Utils.findRequiredViewAsType(source, R.id.charge_pay_cb, "field 'mCbPay'", CheckBox.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.choose_to_pay, "field 'mSubmit'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // The same local view variable is reused for each row. Its value is stored in a field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.charge_alipay, "method 'choosePayType'");
    alipayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // choosePayType receives the tapped row itself, and its id decides which checkbox ends up
        // checked.
        target.choosePayType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_wx, "method 'choosePayType'");
    wxButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePayType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_pay, "method 'choosePayType'");
    payButton = view;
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
    ChoosePayTypeActivity target = this.target;
    // Clearing target first is what makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbWx = null;
    target.mCbAlipay = null;
    target.mCbPay = null;
    target.mSubmit = null;
    target.rvData = null;

    // Listeners are detached before the row references are dropped, so the rows no longer call
    // into the activity after unbinding.
    alipayButton.setOnClickListener(null);
    alipayButton = null;
    wxButton.setOnClickListener(null);
    wxButton = null;
    payButton.setOnClickListener(null);
    payButton = null;
  }
}
