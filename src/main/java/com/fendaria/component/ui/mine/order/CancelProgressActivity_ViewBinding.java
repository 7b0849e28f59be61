/*
 * Looks up CancelProgressActivity's ten bound views by id in the source view and assigns them to
 * the activity's fields, failing if any id is missing. unbind sets the same ten fields back to
 * null and throws on a second call. No click listener is attached here, since the activity wires
 * its apply button itself through RxView.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.CountDownTextView;

public class CancelProgressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what the second-call check tests.
   */
  private CancelProgressActivity target;

  @UiThread
  public CancelProgressActivity_ViewBinding(CancelProgressActivity target, View source) {
    this.target = target;

    // The type-checked lookup also fails on a wrong class, e.g. cancel_progress_order_status1 must
    // be a CountDownTextView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cancel_progress_result, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtApply = Utils.findRequiredViewAsType(source, R.id.cancel_progress_apply, "field 'mTxtApply'", TextView.class);
    // Fields declared as plain View use the untyped lookup, so any view with this id is accepted.
    target.mViewInApply = Utils.findRequiredView(source, R.id.cancel_progress_in_apply, "field 'mViewInApply'");
    target.mTxtInApplyOrderNo = Utils.findRequiredViewAsType(source, R.id.cancel_progress_order_no1, "field 'mTxtInApplyOrderNo'", TextView.class);
    target.mTxtInApplyStatus = Utils.findRequiredViewAsType(source, R.id.cancel_progress_order_status1, "field 'mTxtInApplyStatus'", CountDownTextView.class);
    target.mMoneyView = Utils.findRequiredView(source, R.id.cancel_progress_money, "field 'mMoneyView'");
    target.mProgressView = Utils.findRequiredView(source, R.id.cancel_progress_view, "field 'mProgressView'");
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.cancel_progress_money_txt, "field 'mTxtMoney'", TextView.class);
    target.mTxtOrderNo = Utils.findRequiredViewAsType(source, R.id.cancel_progress_order_no, "field 'mTxtOrderNo'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.cancel_progress_status, "field 'mTxtStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtApply = null;
    target.mViewInApply = null;
    target.mTxtInApplyOrderNo = null;
    target.mTxtInApplyStatus = null;
    target.mMoneyView = null;
    target.mProgressView = null;
    target.mTxtMoney = null;
    target.mTxtOrderNo = null;
    target.mTxtStatus = null;
  }
}
