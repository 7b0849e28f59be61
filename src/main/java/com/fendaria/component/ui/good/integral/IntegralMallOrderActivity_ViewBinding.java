/*
 * Connects IntegralMallOrderActivity to its layout. The constructor looks up each bound id in
 * source, casts the view and stores it in the activity's field; unbind undoes that. Eight of the
 * views also get a click listener that forwards to the activity's click method. Those views are
 * kept in this object's fields so unbind can detach the listeners later. The constructor must run
 * before unbind, and unbind may run only once, since a second call throws.
 */
package com.fendaria.component.ui.good.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class IntegralMallOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private IntegralMallOrderActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener. They are kept only so
   * unbind can remove the listeners after the activity's fields are nulled.
   */
  private View viewOrderProvince;

  private View viewOrderAddressDetail;

  private View viewOrderAddressName;

  private View viewOrderAddressMobile;

  private View viewOrderAddress;

  private View viewOrderNoAddress;

  private View viewInputPointsDeduction;

  private View viewIvPointsDeduction;

  /**
   * findRequiredView fails with the given description when the id is absent from source, so every
   * listed id must exist in the layout. For clickable views, lookup and cast are separate steps.
   * The raw view is kept for the listener, and the cast result goes into the activity's field.
   */
  @UiThread
  public IntegralMallOrderActivity_ViewBinding(IntegralMallOrderActivity target, View source) {
    this.target = target;

    View view;
    target.orderDef = Utils.findRequiredViewAsType(source, R.id.order_def, "field 'orderDef'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_province, "field 'orderProvince' and method 'click'");
    target.orderProvince = Utils.castView(view, R.id.order_province, "field 'orderProvince'", TextView.class);
    viewOrderProvince = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession. It passes the
    // clicked view on, so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_address_detail, "field 'orderAddressDetail' and method 'click'");
    target.orderAddressDetail = Utils.castView(view, R.id.order_address_detail, "field 'orderAddressDetail'", TextView.class);
    viewOrderAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_address_name, "field 'orderAddressName' and method 'click'");
    target.orderAddressName = Utils.castView(view, R.id.order_address_name, "field 'orderAddressName'", TextView.class);
    viewOrderAddressName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_address_mobile, "field 'orderAddressMobile' and method 'click'");
    target.orderAddressMobile = Utils.castView(view, R.id.order_address_mobile, "field 'orderAddressMobile'", TextView.class);
    viewOrderAddressMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_address, "field 'orderAddress' and method 'click'");
    target.orderAddress = Utils.castView(view, R.id.order_address, "field 'orderAddress'", LinearLayout.class);
    viewOrderAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", ImageView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvCurrentPoints = Utils.findRequiredViewAsType(source, R.id.tv_current_points, "field 'tvCurrentPoints'", TextView.class);
    target.tvConsumptionPoints = Utils.findRequiredViewAsType(source, R.id.tv_consumption_points, "field 'tvConsumptionPoints'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    // The trimmed text of this EditText becomes the order remark.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.orderAllMoney = Utils.findRequiredViewAsType(source, R.id.order_all_money, "field 'orderAllMoney'", TextView.class);
    target.fillButton = Utils.findRequiredViewAsType(source, R.id.fill_button, "field 'fillButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_no_address, "field 'orderNoAddress' and method 'click'");
    target.orderNoAddress = Utils.castView(view, R.id.order_no_address, "field 'orderNoAddress'", LinearLayout.class);
    viewOrderNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvMyPointsDeduction = Utils.findRequiredViewAsType(source, R.id.tv_my_points_deduction, "field 'tvMyPointsDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_input_points_deduction, "field 'tvInputPointsDeduction' and method 'click'");
    target.tvInputPointsDeduction = Utils.castView(view, R.id.tv_input_points_deduction, "field 'tvInputPointsDeduction'", TextView.class);
    viewInputPointsDeduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPointsDeduction = Utils.findRequiredViewAsType(source, R.id.tv_points_deduction, "field 'tvPointsDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_points_deduction, "field 'ivPointsDeduction' and method 'click'");
    target.ivPointsDeduction = Utils.castView(view, R.id.iv_points_deduction, "field 'ivPointsDeduction'", ImageView.class);
    viewIvPointsDeduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each @BindView field in the activity has one lookup here and one nulling line in unbind. A
    // view added to one side needs the matching line on the other.
    target.llPointsDeduction = Utils.findRequiredViewAsType(source, R.id.ll_points_deduction, "field 'llPointsDeduction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first. A second call then sees null and throws instead of
    // touching released views.
    IntegralMallOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views. Any later use of them in
    // the activity would throw NullPointerException.
    target.orderDef = null;
    target.orderProvince = null;
    target.orderAddressDetail = null;
    target.orderAddressName = null;
    target.orderAddressMobile = null;
    target.orderAddress = null;
    target.ivGoodImg = null;
    target.tvGoodNum = null;
    target.tvCurrentPoints = null;
    target.tvConsumptionPoints = null;
    target.tvFreight = null;
    target.tvContent = null;
    target.tvContentNum = null;
    target.orderAllMoney = null;
    target.fillButton = null;
    target.orderNoAddress = null;
    target.tvGoodPrice = null;
    target.tvGoodName = null;
    target.tvMyPointsDeduction = null;
    target.tvInputPointsDeduction = null;
    target.tvPointsDeduction = null;
    target.ivPointsDeduction = null;
    target.llPointsDeduction = null;

    // Each stored view has its listener removed, because that listener referenced the activity,
    // and then the view reference is dropped.
    viewOrderProvince.setOnClickListener(null);
    viewOrderProvince = null;
    viewOrderAddressDetail.setOnClickListener(null);
    viewOrderAddressDetail = null;
    viewOrderAddressName.setOnClickListener(null);
    viewOrderAddressName = null;
    viewOrderAddressMobile.setOnClickListener(null);
    viewOrderAddressMobile = null;
    viewOrderAddress.setOnClickListener(null);
    viewOrderAddress = null;
    viewOrderNoAddress.setOnClickListener(null);
    viewOrderNoAddress = null;
    viewInputPointsDeduction.setOnClickListener(null);
    viewInputPointsDeduction = null;
    viewIvPointsDeduction.setOnClickListener(null);
    viewIvPointsDeduction = null;
  }
}
