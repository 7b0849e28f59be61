/*
 * Wires OrderDetailActivityOld to its layout. The constructor finds each order-detail view in
 * source by id, checks its type and stores it in the matching activity field. It then attaches
 * debounced click listeners: the back view calls back(), and the copy and link views call copy(v).
 * unbind clears every injected field and detaches those listeners, and it may run only once per
 * instance.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.CountDownTextView;

public class OrderDetailActivityOld_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. unbind treats null here as a second call.
   */
  private OrderDetailActivityOld target;

  /**
   * The three clickable views are kept so unbind can remove their listeners. Those listeners
   * capture target and would otherwise keep the activity reachable from its views.
   */
  private View backView;

  private View copyView;

  private View linkView;

  @UiThread
  public OrderDetailActivityOld_ViewBinding(final OrderDetailActivityOld target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, so an id that resolves to a different
    // widget class fails here rather than at first use.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_iv, "field 'mIvStatus'", ImageView.class);
    // These container ids are bound as plain View, so any widget type is accepted.
    target.mMainContentView = Utils.findRequiredView(source, R.id.order_detail_content, "field 'mMainContentView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.order_detail_bottom, "field 'mBottomView'");
    target.mTxtOrderTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_title, "field 'mTxtOrderTitle'", TextView.class);
    target.mTopLog = Utils.findRequiredViewAsType(source, R.id.order_detail_logistics, "field 'mTopLog'", TextView.class);
    target.mTopStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status_btn, "field 'mTopStatus'", TextView.class);
    target.mTopTips = Utils.findRequiredView(source, R.id.order_detail_tips, "field 'mTopTips'");
    target.mTopTxtTips = Utils.findRequiredViewAsType(source, R.id.order_detail_tips_txt, "field 'mTopTxtTips'", TextView.class);
    target.mTipsIv = Utils.findRequiredViewAsType(source, R.id.order_detail_tips_iv, "field 'mTipsIv'", ImageView.class);
    target.mBottom1 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom1, "field 'mBottom1'", TextView.class);
    target.mBottom2 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom2, "field 'mBottom2'", TextView.class);
    target.mBottom3 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom3, "field 'mBottom3'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'mTxtName'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'mTxtAddress'", TextView.class);
    target.mTxtAlter = Utils.findRequiredViewAsType(source, R.id.order_detail_alter, "field 'mTxtAlter'", TextView.class);
    // The merchant logo must be a CircleImageView. A plain ImageView at this id would fail the
    // type check.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.order_merchant_logo, "field 'mLogo'", CircleImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.order_merchant_title, "field 'mTxtTitle'", TextView.class);
    target.mGoodLogo = Utils.findRequiredViewAsType(source, R.id.order_goods_logo, "field 'mGoodLogo'", ImageView.class);
    target.mTxtGoodTitle = Utils.findRequiredViewAsType(source, R.id.order_goods_title, "field 'mTxtGoodTitle'", TextView.class);
    target.mTxtGoodSpec = Utils.findRequiredViewAsType(source, R.id.order_goods_spec, "field 'mTxtGoodSpec'", TextView.class);
    target.mTxtGoodMoney = Utils.findRequiredViewAsType(source, R.id.order_goods_money, "field 'mTxtGoodMoney'", TextView.class);
    target.mTxtGoodCount = Utils.findRequiredViewAsType(source, R.id.order_goods_count, "field 'mTxtGoodCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_detail_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtNo = Utils.findRequiredViewAsType(source, R.id.order_detail_no, "field 'mTxtNo'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'mTxtTime'", TextView.class);
    target.mTxtPayType = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_type, "field 'mTxtPayType'", TextView.class);
    target.mTxtPayMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_all_money, "field 'mTxtPayMoney'", TextView.class);
    target.mTxtActivityMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_activity_money, "field 'mTxtActivityMoney'", TextView.class);
    target.mTxtCouponMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_money, "field 'mTxtCouponMoney'", TextView.class);
    target.mTxtHuobiMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_huob_money, "field 'mTxtHuobiMoney'", TextView.class);
    target.mTxtDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_delivery_money, "field 'mTxtDeliveryMoney'", TextView.class);
    target.mTxtRealMoneyPre = Utils.findRequiredViewAsType(source, R.id.order_detail_price_pre, "field 'mTxtRealMoneyPre'", TextView.class);
    target.mTxtRealMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_real_money, "field 'mTxtRealMoney'", TextView.class);
    // The countdown view must be the project's CountDownTextView, so the field is typed as that
    // widget without a cast.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.order_detail_time_down, "field 'mCountDownView'", CountDownTextView.class);
    // The description string names the target method, so a missing back button is reported as
    // "method 'back'" in the exception.
    view = Utils.findRequiredView(source, R.id.order_detail_base_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_copy, "method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // copy receives the clicked view v. The link view below uses the same method, so v is what
        // tells the two calls apart.
        target.copy(v);
      }
    });
    // This view has the same handler as the copy view. Only the view passed as v differs.
    view = Utils.findRequiredView(source, R.id.order_detail_link, "method 'copy'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivityOld target = this.target;
    // The first call nulls target, so a second call throws instead of writing to an activity that
    // has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mMainContentView = null;
    target.mBottomView = null;
    target.mTxtOrderTitle = null;
    target.mTopLog = null;
    target.mTopStatus = null;
    target.mTopTips = null;
    target.mTopTxtTips = null;
    target.mTipsIv = null;
    target.mBottom1 = null;
    target.mBottom2 = null;
    target.mBottom3 = null;
    target.mTxtName = null;
    target.mTxtAddress = null;
    target.mTxtAlter = null;
    target.mLogo = null;
    target.mTxtTitle = null;
    target.mGoodLogo = null;
    target.mTxtGoodTitle = null;
    target.mTxtGoodSpec = null;
    target.mTxtGoodMoney = null;
    target.mTxtGoodCount = null;
    target.mRecyclerView = null;
    target.mTxtNo = null;
    target.mTxtTime = null;
    target.mTxtPayType = null;
    target.mTxtPayMoney = null;
    target.mTxtActivityMoney = null;
    target.mTxtCouponMoney = null;
    target.mTxtHuobiMoney = null;
    target.mTxtDeliveryMoney = null;
    target.mTxtRealMoneyPre = null;
    target.mTxtRealMoney = null;
    target.mCountDownView = null;

    // Each listener is an anonymous class holding the final target. Removing the listeners cuts
    // the path from each view back to the activity before the view references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    linkView.setOnClickListener(null);
    linkView = null;
  }
}
