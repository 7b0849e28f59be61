/*
 * Binds WithdrawDetailActivity's view fields and the done-button click, then clears them again on
 * unbind. The constructor looks up each id in the source view and fails with the given field
 * description if a view is missing or of the wrong type. It stores the target and the done view so
 * that unbind can null every field and detach the listener.
 */
package com.fendaria.component.ui.mine.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

/**
 * One instance per bind; it holds the activity until unbind, which may run only once.
 */
public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  /**
   * Kept separately because the listener must be removed from this exact view at unbind.
   */
  private View viewWithdrawDone;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", ImageView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ImageView.class);
    target.bottom_invisible = Utils.findRequiredViewAsType(source, R.id.bottom_invisible, "field 'bottom_invisible'", ImageView.class);
    target.mTxtTop = Utils.findRequiredViewAsType(source, R.id.withdraw_top_txt, "field 'mTxtTop'", TextView.class);
    target.mTxtMiddle = Utils.findRequiredViewAsType(source, R.id.withdraw_middle_txt, "field 'mTxtMiddle'", TextView.class);
    target.mTxtBottom = Utils.findRequiredViewAsType(source, R.id.withdraw_bottom_txt, "field 'mTxtBottom'", TextView.class);
    // Fetched as a plain View first because it serves both the mTxtDone field and the clickDone
    // method; it is cast on the next line.
    view = Utils.findRequiredView(source, R.id.withdraw_done, "field 'mTxtDone' and method 'clickDone'");
    target.mTxtDone = Utils.castView(view, R.id.withdraw_done, "field 'mTxtDone'", TextView.class);
    viewWithdrawDone = view;
    // A debouncing listener forwards taps to clickDone and drops a tap that follows too closely on
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDone();
      }
    });
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_money, "field 'mTxtMoney'", TextView.class);
    target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_account, "field 'mTxtAccount'", TextView.class);
    target.mTxtApplyTime = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_apply_time, "field 'mTxtApplyTime'", TextView.class);
    target.mTxtArriveTime = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_arrive_time, "field 'mTxtArriveTime'", TextView.class);
    target.mTxtServeMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_service_money, "field 'mTxtServeMoney'", TextView.class);
    target.mTxtArriveMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_arrive_money, "field 'mTxtArriveMoney'", TextView.class);
    target.mTxtOrderNo = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_no, "field 'mTxtOrderNo'", TextView.class);
    // Plain lookups with no cast, because these fields are typed View.
    target.mApplyView = Utils.findRequiredView(source, R.id.withdraw_detail_apply_view, "field 'mApplyView'");
    target.mArriveView = Utils.findRequiredView(source, R.id.withdraw_detail_arrive_view, "field 'mArriveView'");
    target.mServiceView = Utils.findRequiredView(source, R.id.withdraw_detail_service_money_view, "field 'mServiceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.middle = null;
    target.bottom = null;
    target.bottom_invisible = null;
    target.mTxtTop = null;
    target.mTxtMiddle = null;
    target.mTxtBottom = null;
    target.mTxtDone = null;
    target.mTxtMoney = null;
    target.mTxtAccount = null;
    target.mTxtApplyTime = null;
    target.mTxtArriveTime = null;
    target.mTxtServeMoney = null;
    target.mTxtArriveMoney = null;
    target.mTxtOrderNo = null;
    target.mApplyView = null;
    target.mArriveView = null;
    target.mServiceView = null;

    // Removes the click listener so the view no longer reaches the activity through the callback.
    viewWithdrawDone.setOnClickListener(null);
    viewWithdrawDone = null;
  }
}
