/*
 * Connects GoodsNewListActivity's annotated fields and click handlers to the views under a source
 * root. The constructor looks up each id, checks its type and stores the view in the matching
 * field of target; the eight clickable views also get a debounced listener that forwards to
 * onClick or onClickTitle, and are kept in fields of this class. unbind reverses all of this once:
 * it clears every bound field of the activity, removes the eight listeners and drops its own
 * references.
 */
package com.fendaria.component.ui.good;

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
import com.fendaria.component.widget.banner.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsNewListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which reads it to detect a second call.
   */
  private GoodsNewListActivity target;

  /**
   * Clickable views are held here separately because unbind nulls the activity's fields before it
   * removes their listeners.
   */
  private View ivBackView;

  private View editSearchGoodsView;

  private View tvGoodsSubscribeView;

  private View llComprehensiveView;

  private View llSaleNumberView;

  private View llNewGoodsView;

  private View llPriceView;

  private View llStyleView;

  @UiThread
  public GoodsNewListActivity_ViewBinding(final GoodsNewListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on back, search or subscribe runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_goods, "field 'editSearchGoods' and method 'onClick'");
    target.editSearchGoods = Utils.castView(view, R.id.edit_search_goods, "field 'editSearchGoods'", TextView.class);
    editSearchGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers need only a typed lookup, so no listener or extra reference is
    // kept for them.
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_subscribe, "field 'tvGoodsSubscribe' and method 'onClick'");
    target.tvGoodsSubscribe = Utils.castView(view, R.id.tv_goods_subscribe, "field 'tvGoodsSubscribe'", TextView.class);
    tvGoodsSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.shopBannerType = Utils.findRequiredViewAsType(source, R.id.shop_banner_type, "field 'shopBannerType'", MZBannerView.class);
    target.llShopBanner = Utils.findRequiredViewAsType(source, R.id.ll_shop_banner, "field 'llShopBanner'", LinearLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    // The four sort tabs and the style toggle all forward to onClickTitle, which picks its action
    // by view id.
    view = Utils.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onClickTitle'");
    target.llComprehensive = Utils.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);
    llComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    target.ivSaleNumber = Utils.findRequiredViewAsType(source, R.id.iv_sale_number, "field 'ivSaleNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_number, "field 'llSaleNumber' and method 'onClickTitle'");
    target.llSaleNumber = Utils.castView(view, R.id.ll_sale_number, "field 'llSaleNumber'", LinearLayout.class);
    llSaleNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.tvNewGoods = Utils.findRequiredViewAsType(source, R.id.tv_new_goods, "field 'tvNewGoods'", TextView.class);
    target.ivNewGoods = Utils.findRequiredViewAsType(source, R.id.iv_new_goods, "field 'ivNewGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_goods, "field 'llNewGoods' and method 'onClickTitle'");
    target.llNewGoods = Utils.castView(view, R.id.ll_new_goods, "field 'llNewGoods'", LinearLayout.class);
    llNewGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClickTitle'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClickTitle'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    llStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsNewListActivity target = this.target;
    // A second call throws because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null in every bound field; setupBanner checks llShopBanner and
    // shopBannerType for that case.
    target.ivBack = null;
    target.editSearchGoods = null;
    target.ivBrandLogo = null;
    target.tvShopName = null;
    target.tvGoodsSubscribe = null;
    target.refreshLayout = null;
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
    target.rvGoodsList = null;

    // Listeners are removed through the saved views, since the activity fields above are already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    editSearchGoodsView.setOnClickListener(null);
    editSearchGoodsView = null;
    tvGoodsSubscribeView.setOnClickListener(null);
    tvGoodsSubscribeView = null;
    llComprehensiveView.setOnClickListener(null);
    llComprehensiveView = null;
    llSaleNumberView.setOnClickListener(null);
    llSaleNumberView = null;
    llNewGoodsView.setOnClickListener(null);
    llNewGoodsView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llStyleView.setOnClickListener(null);
    llStyleView = null;
  }
}
