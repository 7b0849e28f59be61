/*
 * The constructor looks up each view under source by id, casts it to the field's type and stores
 * it on the activity. Clickable views are also kept in private fields here so unbind can detach
 * their listeners. The intended order is one construction with the inflated root, then one unbind;
 * a second unbind throws. Every click reaches the activity through a debouncing listener.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.web.MyNoScrollViewPager;

/**
 * Binds the goods detail screen's views and its click handler from activity_goods_details. Every
 * view is required, so a missing id fails at bind time; each clickable view routes to
 * onViewClicked.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private GoodsDetailsActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so unbind can remove their
   * listeners, even for views the activity holds no field for.
   */
  private View ivBackView;

  private View btnAddCartView;

  private View btnNowBuyView;

  private View rlCartView;

  private View rlSpecsNumberView;

  private View rlEvaluateView;

  private View rlPromotionView;

  private View ivLikeView;

  private View tvEnterShopView;

  private View tvShareView;

  private View tvDetailsDetailView;

  private View tvIntroduceView;

  private View tvParameterView;

  private View tvProblemView;

  private View ivCurrencyView;

  private View tvTitleIntroduceView;

  private View tvTitleParameterView;

  private View tvTitleProblemView;

  private View ivIntegraView;

  private View ivHelpView;

  private View llSeeDiscountView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so it can be stored and
    // given a listener, then cast into the activity's field.
    View view;
    // Finds and casts in one step. The quoted text names the field in the exception thrown when
    // the id is absent or the type differs.
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvInventoryAndPayment = Utils.findRequiredViewAsType(source, R.id.tv_inventory_and_payment, "field 'tvInventoryAndPayment'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_enter_shop, "field 'tvEnterShop' and method 'onViewClicked'");
    target.tvEnterShop = Utils.castView(view, R.id.tv_enter_shop, "field 'tvEnterShop'", TextView.class);
    tvEnterShopView = view;
    // After one click, this listener blocks further debounced clicks on this view and on any other
    // debounced view. The block lasts until the main thread runs the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with itself as p0, so the activity
        // tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    // Named like a text view but cast to ImageView; the view with this id must be an ImageView, or
    // binding stops here with an exception.
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", ImageView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details_detail, "field 'tvDetailsDetail' and method 'onViewClicked'");
    target.tvDetailsDetail = Utils.castView(view, R.id.tv_details_detail, "field 'tvDetailsDetail'", TextView.class);
    tvDetailsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain lookup with no listener, so there is no private field for it and unbind only nulls
    // the activity's field.
    target.rvEvaluateList = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    tvIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parameter, "field 'tvParameter' and method 'onViewClicked'");
    target.tvParameter = Utils.castView(view, R.id.tv_parameter, "field 'tvParameter'", TextView.class);
    tvParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onViewClicked'");
    target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    tvProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of display-only views starts here: bound to the activity but given no listener.
    target.tvDiscountNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tvDiscountNum'", TextView.class);
    target.tvSelectSpecsNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_specs_number, "field 'tvSelectSpecsNumber'", TextView.class);
    target.llManufacturer = Utils.findRequiredViewAsType(source, R.id.ll_manufacturer, "field 'llManufacturer'", LinearLayout.class);
    target.llTopBtn = Utils.findRequiredViewAsType(source, R.id.ll_top_btn, "field 'llTopBtn'", LinearLayout.class);
    target.llViewpagerTitle = Utils.findRequiredViewAsType(source, R.id.ll_viewpager_title, "field 'llViewpagerTitle'", LinearLayout.class);
    // The three tv_title_ views get their own listeners and private fields, separate from
    // tv_introduce, tv_parameter and tv_problem.
    view = Utils.findRequiredView(source, R.id.tv_title_introduce, "field 'tvTitleIntroduce' and method 'onViewClicked'");
    target.tvTitleIntroduce = Utils.castView(view, R.id.tv_title_introduce, "field 'tvTitleIntroduce'", TextView.class);
    tvTitleIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_parameter, "field 'tvTitleParameter' and method 'onViewClicked'");
    target.tvTitleParameter = Utils.castView(view, R.id.tv_title_parameter, "field 'tvTitleParameter'", TextView.class);
    tvTitleParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_problem, "field 'tvTitleProblem' and method 'onViewClicked'");
    target.tvTitleProblem = Utils.castView(view, R.id.tv_title_problem, "field 'tvTitleProblem'", TextView.class);
    tvTitleProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_subtitle, "field 'tvDetailSubtitle'", TextView.class);
    target.tvBonusPoints = Utils.findRequiredViewAsType(source, R.id.tv_bonus_points, "field 'tvBonusPoints'", TextView.class);
    target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tvCartNumber'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Cast to TextView. If the layout holds another view type under this id, the cast fails while
    // binding.
    target.dpPingjia = Utils.findRequiredViewAsType(source, R.id.dp_pingjia, "field 'dpPingjia'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvEvaluateAll = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all, "field 'tvEvaluateAll'", TextView.class);
    target.tvHomePrice = Utils.findRequiredViewAsType(source, R.id.tv_home_price, "field 'tvHomePrice'", TextView.class);
    target.ivDiscount2 = Utils.findRequiredViewAsType(source, R.id.iv_discount_2, "field 'ivDiscount2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon also goes through onViewClicked; nothing here finishes the activity by itself.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDiscount3 = Utils.findRequiredViewAsType(source, R.id.iv_discount_3, "field 'ivDiscount3'", ImageView.class);
    // A LinearLayout that gets a listener. setOnClickListener also makes the view clickable, so
    // the whole row responds to taps.
    view = Utils.findRequiredView(source, R.id.ll_see_discount, "field 'llSeeDiscount' and method 'onViewClicked'");
    target.llSeeDiscount = Utils.castView(view, R.id.ll_see_discount, "field 'llSeeDiscount'", LinearLayout.class);
    llSeeDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rlTopTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
    target.rlEvaluate = Utils.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion' and method 'onViewClicked'");
    target.rlPromotion = Utils.castView(view, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    rlPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specs_number, "field 'rlSpecsNumber' and method 'onViewClicked'");
    target.rlSpecsNumber = Utils.castView(view, R.id.rl_specs_number, "field 'rlSpecsNumber'", RelativeLayout.class);
    rlSpecsNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    rlCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEvaluateList = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_list, "field 'rlEvaluateList'", RelativeLayout.class);
    // Both bottom buttons must be Button views under these ids, and both report to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_now_buy, "field 'btnNowBuy' and method 'onViewClicked'");
    target.btnNowBuy = Utils.castView(view, R.id.btn_now_buy, "field 'btnNowBuy'", Button.class);
    btnNowBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast needs the custom MyNoScrollViewPager type; a plain ViewPager under this id would
    // fail here.
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", MyNoScrollViewPager.class);
    target.dpLogo = Utils.findRequiredViewAsType(source, R.id.dp_logo, "field 'dpLogo'", ImageView.class);
    target.dpName = Utils.findRequiredViewAsType(source, R.id.dp_name, "field 'dpName'", TextView.class);
    target.ratingBarShop = Utils.findRequiredViewAsType(source, R.id.rating_bar_shop, "field 'ratingBarShop'", RatingBar.class);
    // Likewise, the banner must be an MZBannerView for the cast to succeed.
    target.bannerGoods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'bannerGoods'", MZBannerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // iv_currency has no field on the activity. The description names only the method, and the
    // view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_currency, "method 'onViewClicked'");
    ivCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding like iv_currency; the activity never holds this view.
    view = Utils.findRequiredView(source, R.id.iv_integra, "method 'onViewClicked'");
    ivIntegraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, after the activity is done with its views; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any repeated call.
    this.target = null;

    // Dropping every view reference lets the views be collected while the activity object is still
    // referenced.
    target.llBanner = null;
    target.tvPrice = null;
    target.tvDiscountPrice = null;
    target.tvCurrency = null;
    target.tvInventoryAndPayment = null;
    target.tvEnterShop = null;
    target.tvShare = null;
    target.tvDetailsDetail = null;
    target.rvEvaluateList = null;
    target.tvIntroduce = null;
    target.tvParameter = null;
    target.tvProblem = null;
    target.tvDiscountNum = null;
    target.tvSelectSpecsNumber = null;
    target.llManufacturer = null;
    target.llTopBtn = null;
    target.llViewpagerTitle = null;
    target.tvTitleIntroduce = null;
    target.tvTitleParameter = null;
    target.tvTitleProblem = null;
    target.tvManufacturer = null;
    target.tvDetailTitle = null;
    target.tvDetailSubtitle = null;
    target.tvBonusPoints = null;
    target.tvCartNumber = null;
    target.tvTopTitle = null;
    target.tvPromotion = null;
    target.tvScore = null;
    target.dpPingjia = null;
    target.tvIntegral = null;
    target.tvDiscount = null;
    target.tvEvaluateAll = null;
    target.tvHomePrice = null;
    target.ivDiscount2 = null;
    target.ivHelp = null;
    target.ivLike = null;
    target.ivBack = null;
    target.ivDiscount3 = null;
    target.llSeeDiscount = null;
    target.rlTopTitle = null;
    target.rlEvaluate = null;
    target.rlPromotion = null;
    target.rlSpecsNumber = null;
    target.rlCart = null;
    target.rlEvaluateList = null;
    target.btnAddCart = null;
    target.btnNowBuy = null;
    target.vpViewpager = null;
    target.dpLogo = null;
    target.dpName = null;
    target.ratingBarShop = null;
    target.bannerGoods = null;
    target.scrollView = null;

    // Each listener holds the target captured in the constructor. Removing them stops late clicks
    // from reaching an activity whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    btnNowBuyView.setOnClickListener(null);
    btnNowBuyView = null;
    rlCartView.setOnClickListener(null);
    rlCartView = null;
    rlSpecsNumberView.setOnClickListener(null);
    rlSpecsNumberView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;
    rlPromotionView.setOnClickListener(null);
    rlPromotionView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    tvEnterShopView.setOnClickListener(null);
    tvEnterShopView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvDetailsDetailView.setOnClickListener(null);
    tvDetailsDetailView = null;
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    tvParameterView.setOnClickListener(null);
    tvParameterView = null;
    tvProblemView.setOnClickListener(null);
    tvProblemView = null;
    // ivCurrency and ivIntegra have no activity field, so these lines are their only cleanup.
    ivCurrencyView.setOnClickListener(null);
    ivCurrencyView = null;
    tvTitleIntroduceView.setOnClickListener(null);
    tvTitleIntroduceView = null;
    tvTitleParameterView.setOnClickListener(null);
    tvTitleParameterView = null;
    tvTitleProblemView.setOnClickListener(null);
    tvTitleProblemView = null;
    ivIntegraView.setOnClickListener(null);
    ivIntegraView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    // After this last pair, the binding holds no views and no target, and cannot be used again.
    llSeeDiscountView.setOnClickListener(null);
    llSeeDiscountView = null;
  }
}
