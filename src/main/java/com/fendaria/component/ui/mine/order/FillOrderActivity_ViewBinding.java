/*
 * Connects the fill-order screen's views to fields of FillOrderActivity, sends clicks and remark
 * edits to its methods, and undoes all of this in unbind. The constructor looks up each view by id
 * inside source and casts it where the field needs a specific type. It keeps its own references to
 * the five views that carry listeners so that unbind can detach them. The address, no-address,
 * coupon and consume-integral views all call the same target.click, so that method must tell them
 * apart by the view passed in. Each edit to the remark box calls afterAmountTextChanged.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.SwitchButton;

/**
 * The target is held only between construction and unbind, and a null target marks the binding as
 * already cleared.
 */
public class FillOrderActivity_ViewBinding implements Unbinder {
  private FillOrderActivity target;

  /**
   * Kept so unbind can remove this view's click listener even after it has nulled
   * target.mAddressView, which is the same view object.
   */
  private View viewAddress;

  private View viewNoAddress;

  private View viewCoupon;

  private View viewConsumeIntegral;

  private View viewRemark;

  /**
   * Held so unbind can remove this exact instance, because removeTextChangedListener matches
   * listeners by identity.
   */
  private TextWatcher remarkTextWatcher;

  /**
   * Must run on the UI thread. Every lookup is required, so a missing id or a wrong view type
   * makes the constructor fail at once, with the quoted description naming the field and any
   * method that depends on it.
   */
  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fill_order_img, "field 'mRecyclerView'", RecyclerView.class);
    // No type is requested here because mAddressView is a plain View, so any view with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.fill_order_address, "field 'mAddressView' and method 'click'");
    target.mAddressView = view;
    viewAddress = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables it, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_order_no_address, "field 'mNoAddressView' and method 'click'");
    target.mNoAddressView = view;
    viewNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mTxtDef = Utils.findRequiredViewAsType(source, R.id.fill_order_def, "field 'mTxtDef'", TextView.class);
    target.mTxtProvince = Utils.findRequiredViewAsType(source, R.id.fill_order_province, "field 'mTxtProvince'", TextView.class);
    target.mTxtDetail = Utils.findRequiredViewAsType(source, R.id.fill_order_address_detail, "field 'mTxtDetail'", TextView.class);
    target.mTxtAddressName = Utils.findRequiredViewAsType(source, R.id.fill_order_address_name, "field 'mTxtAddressName'", TextView.class);
    target.mTxtAddressMobile = Utils.findRequiredViewAsType(source, R.id.fill_order_address_mobile, "field 'mTxtAddressMobile'", TextView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.fill_order_all_count, "field 'mTxtCount'", TextView.class);
    target.mTxtScoreHuob = Utils.findRequiredViewAsType(source, R.id.fill_order_score_huob, "field 'mTxtScoreHuob'", TextView.class);
    // The view is found once and cast to TextView for the field, while the uncast reference is
    // kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.fill_order_coupons_coupon, "field 'mTxtCoupon' and method 'click'");
    target.mTxtCoupon = Utils.castView(view, R.id.fill_order_coupons_coupon, "field 'mTxtCoupon'", TextView.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mTxtDiKou = Utils.findRequiredViewAsType(source, R.id.fill_order_dikou, "field 'mTxtDiKou'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.sb_msg_notification, "field 'mSwitchButton'", SwitchButton.class);
    target.mTxtTotalPrice = Utils.findRequiredViewAsType(source, R.id.fill_order_total_price, "field 'mTxtTotalPrice'", TextView.class);
    target.mTxtActivityPrice = Utils.findRequiredViewAsType(source, R.id.fill_order_activity_price, "field 'mTxtActivityPrice'", TextView.class);
    target.mTxtCouponPrice = Utils.findRequiredViewAsType(source, R.id.fill_order_coupon_price, "field 'mTxtCouponPrice'", TextView.class);
    target.mTxtHuobiPrice = Utils.findRequiredViewAsType(source, R.id.fill_order_huobi_price, "field 'mTxtHuobiPrice'", TextView.class);
    target.mTxtDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.fill_order_delivery_price, "field 'mTxtDeliveryPrice'", TextView.class);
    target.mTxtMustPrice = Utils.findRequiredViewAsType(source, R.id.fill_order_all_money, "field 'mTxtMustPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consume_integral, "field 'tvConsumeIntegral' and method 'click'");
    target.tvConsumeIntegral = Utils.castView(view, R.id.tv_consume_integral, "field 'tvConsumeIntegral'", TextView.class);
    viewConsumeIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvConsumeIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_consume_integral_title, "field 'tvConsumeIntegralTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fill_order_et, "field 'mEtRemark' and method 'afterAmountTextChanged'");
    target.mEtRemark = Utils.castView(view, R.id.fill_order_et, "field 'mEtRemark'", EditText.class);
    viewRemark = view;
    // Only afterTextChanged forwards anything; the other two callbacks are empty because
    // TextWatcher requires all three.
    remarkTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The call passes no text, so the activity has to read the current remark from mEtRemark
        // itself. It fires after every change, including programmatic setText calls.
        target.afterAmountTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(remarkTextWatcher);
    target.mEtRemarkCount = Utils.findRequiredViewAsType(source, R.id.fill_order_tv_count, "field 'mEtRemarkCount'", TextView.class);
    target.mTxtSubmit = Utils.findRequiredViewAsType(source, R.id.fill_button, "field 'mTxtSubmit'", TextView.class);
    target.llConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.ll_consume_integral, "field 'llConsumeIntegral'", LinearLayout.class);
  }

  /**
   * Clears target before anything else, so that a repeated call fails on the null check. The view
   * fields are nulled next, and then the listeners are detached so the views stop holding the
   * anonymous classes, which reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAddressView = null;
    target.mNoAddressView = null;
    target.mTxtDef = null;
    target.mTxtProvince = null;
    target.mTxtDetail = null;
    target.mTxtAddressName = null;
    target.mTxtAddressMobile = null;
    target.mTxtCount = null;
    target.mTxtScoreHuob = null;
    target.mTxtCoupon = null;
    target.mTxtDiKou = null;
    target.mSwitchButton = null;
    target.mTxtTotalPrice = null;
    target.mTxtActivityPrice = null;
    target.mTxtCouponPrice = null;
    target.mTxtHuobiPrice = null;
    target.mTxtDeliveryPrice = null;
    target.mTxtMustPrice = null;
    target.tvConsumeIntegral = null;
    target.tvConsumeIntegralTitle = null;
    target.mEtRemark = null;
    target.mEtRemarkCount = null;
    target.mTxtSubmit = null;
    target.llConsumeIntegral = null;

    // Listeners are removed through the private references, because the matching target fields are
    // already null at this point.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewNoAddress.setOnClickListener(null);
    viewNoAddress = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewConsumeIntegral.setOnClickListener(null);
    viewConsumeIntegral = null;
    ((TextView) viewRemark).removeTextChangedListener(remarkTextWatcher);
    // The watcher reference is dropped only after it has been removed from the remark view, since
    // removal needs the same instance.
    remarkTextWatcher = null;
    viewRemark = null;
  }
}
