/*
 * Binds PayResultActivity's view fields to views in a given root and clears them again. The
 * constructor looks up each id in source and writes the result into the matching target field. The
 * quoted field description is used in the error raised when a view is missing or of the wrong
 * type. unbind sets the same fields to null and drops the target reference, so a second call
 * throws IllegalStateException. The activity's view fields are usable only between construction
 * and unbind.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.CountDownTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws as soon as an id is missing or not of the given
    // class, so a layout lacking any one of these ids fails at bind time rather than later.
    target.mTxtPayResult = Utils.findRequiredViewAsType(source, R.id.pay_result_txt, "field 'mTxtPayResult'", TextView.class);
    target.mTxtPayMsg = Utils.findRequiredViewAsType(source, R.id.pay_result_msg, "field 'mTxtPayMsg'", TextView.class);
    target.mPayText = Utils.findRequiredViewAsType(source, R.id.pay_result_fail_txt, "field 'mPayText'", TextView.class);
    target.mPayLast = Utils.findRequiredViewAsType(source, R.id.pay_result_fail_last, "field 'mPayLast'", TextView.class);
    target.mTxtCountDown = Utils.findRequiredViewAsType(source, R.id.pay_result_time_down, "field 'mTxtCountDown'", CountDownTextView.class);
    target.mTxtOrderDetail = Utils.findRequiredViewAsType(source, R.id.pay_result_order_detail, "field 'mTxtOrderDetail'", TextView.class);
    target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.pay_result_right, "field 'mTxtRight'", TextView.class);
    // These three fields are typed as plain View, so they are looked up without a class check.
    target.mViewPayFail = Utils.findRequiredView(source, R.id.pay_result_fail, "field 'mViewPayFail'");
    target.mToSeeHuobi = Utils.findRequiredView(source, R.id.pay_result_huobi, "field 'mToSeeHuobi'");
    target.mToSeeScore = Utils.findRequiredView(source, R.id.pay_result_score, "field 'mToSeeScore'");
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.pay_result_name, "field 'mTxtName'", TextView.class);
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.pay_result_mobile, "field 'mTxtMobile'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.pay_result_address, "field 'mTxtAddress'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.pay_result_price, "field 'mTxtPrice'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pay_result_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.pay_result_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_result_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIntroView = Utils.findRequiredView(source, R.id.pay_result_intro, "field 'mIntroView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Clearing target first makes this the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there must be added here as
    // well.
    target.mTxtPayResult = null;
    target.mTxtPayMsg = null;
    target.mPayText = null;
    target.mPayLast = null;
    target.mTxtCountDown = null;
    target.mTxtOrderDetail = null;
    target.mTxtRight = null;
    target.mViewPayFail = null;
    target.mToSeeHuobi = null;
    target.mToSeeScore = null;
    target.mTxtName = null;
    target.mTxtMobile = null;
    target.mTxtAddress = null;
    target.mTxtPrice = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mIntroView = null;
  }
}
