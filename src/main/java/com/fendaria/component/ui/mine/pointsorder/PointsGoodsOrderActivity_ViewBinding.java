/*
 * Looks up each view of PointsGoodsOrderActivity by id in the given root, casts it to the field's
 * type and stores it. unbind, which is allowed once, sets the same fields back to null. No click
 * listeners are wired here, so unbind has none to remove.
 */
package com.fendaria.component.ui.mine.pointsorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.CartCountButton;
import com.fendaria.component.widget.banner.MZBannerView;

public class PointsGoodsOrderActivity_ViewBinding implements Unbinder {
  private PointsGoodsOrderActivity target;

  @UiThread
  public PointsGoodsOrderActivity_ViewBinding(PointsGoodsOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or its view has
    // another type, and names the field in the message.
    target.bannerGoods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'bannerGoods'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.tvSpokesmanName = Utils.findRequiredViewAsType(source, R.id.tv_spokesman_name, "field 'tvSpokesmanName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", CartCountButton.class);
    target.llWebGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_web_goods_details, "field 'llWebGoodsDetails'", LinearLayout.class);
    target.llGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvNowChange = Utils.findRequiredViewAsType(source, R.id.tv_now_change, "field 'tvNowChange'", TextView.class);
    target.tvPaymentPassword = Utils.findRequiredViewAsType(source, R.id.tv_payment_password, "field 'tvPaymentPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsGoodsOrderActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; after that, any
    // method call through these fields throws NullPointerException.
    target.bannerGoods = null;
    target.llBanner = null;
    target.tvSpokesmanName = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvCountDown = null;
    target.llWebGoodsDetails = null;
    target.llGoodsDetails = null;
    target.scrollView = null;
    target.tvNowChange = null;
    target.tvPaymentPassword = null;
  }
}
