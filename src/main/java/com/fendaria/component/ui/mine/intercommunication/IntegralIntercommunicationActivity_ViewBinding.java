/*
 * Connects IntegralIntercommunicationActivity's annotated fields to views in the given root and
 * routes taps on the exchange record text to the activity's onClick. The constructor resolves each
 * id and fails with an exception naming the field if a view is missing or of another type. unbind
 * reverses this work: it nulls every field, removes the click listener and throws if called a
 * second time.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class IntegralIntercommunicationActivity_ViewBinding implements Unbinder {
  private IntegralIntercommunicationActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View exchangeRecordView;

  @UiThread
  public IntegralIntercommunicationActivity_ViewBinding(IntegralIntercommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCurrentPoints = Utils.findRequiredViewAsType(source, R.id.tv_current_points, "field 'tvCurrentPoints'", TextView.class);
    target.etInputIntegral = Utils.findRequiredViewAsType(source, R.id.et_input_integral, "field 'etInputIntegral'", EditText.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    // The record view is looked up once, then cast for the field and kept in exchangeRecordView,
    // since it is needed both as a field and as a listener host.
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "field 'tvExchangeRecord' and method 'onClick'");
    target.tvExchangeRecord = Utils.castView(view, R.id.tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
    exchangeRecordView = view;
    // DebouncingOnClickListener drops clicks that follow the first too closely, so a quick double
    // tap opens the record screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConfirmExchange = Utils.findRequiredViewAsType(source, R.id.tv_confirm_exchange, "field 'tvConfirmExchange'", TextView.class);
    target.llPointA = Utils.findRequiredViewAsType(source, R.id.ll_point_a, "field 'llPointA'", LinearLayout.class);
    target.llPlaceA = Utils.findRequiredViewAsType(source, R.id.ll_place_a, "field 'llPlaceA'", LinearLayout.class);
    target.llExchangeA = Utils.findRequiredViewAsType(source, R.id.ll_exchange_a, "field 'llExchangeA'", LinearLayout.class);
    target.llPlaceB = Utils.findRequiredViewAsType(source, R.id.ll_place_b, "field 'llPlaceB'", LinearLayout.class);
    target.llPointB = Utils.findRequiredViewAsType(source, R.id.ll_point_b, "field 'llPointB'", LinearLayout.class);
    target.llExchangeB = Utils.findRequiredViewAsType(source, R.id.ll_exchange_b, "field 'llExchangeB'", LinearLayout.class);
    target.tvInputIntegral = Utils.findRequiredViewAsType(source, R.id.tv_input_integral, "field 'tvInputIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralIntercommunicationActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPoints = null;
    target.etInputIntegral = null;
    target.tvServiceCharge = null;
    target.tvExchangeRecord = null;
    target.tvConfirmExchange = null;
    target.llPointA = null;
    target.llPlaceA = null;
    target.llExchangeA = null;
    target.llPlaceB = null;
    target.llPointB = null;
    target.llExchangeB = null;
    target.tvInputIntegral = null;

    // Removing the listener drops its captured reference to the activity, so the view no longer
    // reaches the released screen.
    exchangeRecordView.setOnClickListener(null);
    exchangeRecordView = null;
  }
}
