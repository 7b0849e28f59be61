/*
 * Connects the goods list fragment's layout views to its fields and routes taps on the five sort
 * and style containers to its onClick. The constructor looks up each view by id and stores it in
 * the fragment. It keeps the five clickable views so unbind can remove their listeners. unbind
 * nulls every field it set and may run only once.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.adsorbent.NestedScrollLayout;
import com.fendaria.component.widget.banner.MZBannerView;

public class GoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null marks the bindings as already cleared.
   */
  private GoodsListFragment target;

  /**
   * The clickable views are kept here, not only in the fragment, so unbind can still detach their
   * listeners after the fragment fields are nulled.
   */
  private View viewComprehensive;

  private View viewSaleNumber;

  private View viewNewGoods;

  private View viewPrice;

  private View viewStyle;

  @UiThread
  public GoodsListFragment_ViewBinding(final GoodsListFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong class throws, with the
    // quoted field description in the message.
    target.shopBannerType = Utils.findRequiredViewAsType(source, R.id.shop_banner_type, "field 'shopBannerType'", MZBannerView.class);
    target.llShopBanner = Utils.findRequiredViewAsType(source, R.id.ll_shop_banner, "field 'llShopBanner'", LinearLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast into the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onClick'");
    target.llComprehensive = Utils.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);
    viewComprehensive = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    target.ivSaleNumber = Utils.findRequiredViewAsType(source, R.id.iv_sale_number, "field 'ivSaleNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_number, "field 'llSaleNumber' and method 'onClick'");
    target.llSaleNumber = Utils.castView(view, R.id.ll_sale_number, "field 'llSaleNumber'", LinearLayout.class);
    viewSaleNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewGoods = Utils.findRequiredViewAsType(source, R.id.tv_new_goods, "field 'tvNewGoods'", TextView.class);
    target.ivNewGoods = Utils.findRequiredViewAsType(source, R.id.iv_new_goods, "field 'ivNewGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_goods, "field 'llNewGoods' and method 'onClick'");
    target.llNewGoods = Utils.castView(view, R.id.ll_new_goods, "field 'llNewGoods'", LinearLayout.class);
    viewNewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    viewStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handlers and only need their fields filled.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.nslGoodsList = Utils.findRequiredViewAsType(source, R.id.nsl_goods_list, "field 'nslGoodsList'", NestedScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    // A second unbind fails, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.shopBannerType = null;
    target.llShopBanner = null;
    target.tvComprehensive = null;
    target.llComprehensive = null;
    target.tvSaleNumber = null;
    target.ivSaleNumber = null;
    target.llSaleNumber = null;
    target.tvNewGoods = null;
    target.ivNewGoods = null;
    target.llNewGoods = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.llStyle = null;
    target.llItem = null;
    target.rvGoodsList = null;
    target.nslGoodsList = null;

    // Removing the listeners drops the anonymous classes that reference the fragment.
    viewComprehensive.setOnClickListener(null);
    viewComprehensive = null;
    viewSaleNumber.setOnClickListener(null);
    viewSaleNumber = null;
    viewNewGoods.setOnClickListener(null);
    viewNewGoods = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewStyle.setOnClickListener(null);
    viewStyle = null;
  }
}
