/*
 * Binds the views of a NewHomeFragment's layout into the fragment's fields, routes clicks on six
 * of them to the fragment's onClick, and undoes both in unbind. The constructor looks up each view
 * by id in the given source view. Where a class is given, it type-checks the view before storing
 * it on the target. Clickable views are also kept in this class's own fields, so unbind can detach
 * their listeners after the fragment's fields are cleared. The constructor runs on the UI thread,
 * and unbind can be called only once per binding.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.banner.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The fragment holds this object as an Unbinder. The binding keeps the target reference so unbind
 * knows which fragment's fields to clear.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * Each of these View fields keeps one clickable view after binding. The fragment's typed field
   * is nulled first in unbind, and unbind still needs the view to remove its click listener.
   */
  private View scanView;

  private View homeLoginBtnView;

  private View preferredDirectSaleView;

  private View boutiqueTravelView;

  private View newPersonPreviewView;

  private View allGoodView;

  /**
   * A required id missing from source, or a view of the wrong class, makes ButterKnife throw
   * IllegalStateException with the quoted description in its message. The layout must therefore
   * contain every id used here.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // fragmentStatusBar is bound as a plain View, so any widget class under this id is accepted
    // without a type check.
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.llBgBanner = Utils.findRequiredViewAsType(source, R.id.ll_bg_banner, "field 'llBgBanner'", LinearLayout.class);
    target.rvNewPersonPreview = Utils.findRequiredViewAsType(source, R.id.rv_new_person_preview, "field 'rvNewPersonPreview'", RecyclerView.class);
    target.rlNewPersonPreview = Utils.findRequiredViewAsType(source, R.id.rl_new_person_preview, "field 'rlNewPersonPreview'", RelativeLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.rvGoodData = Utils.findRequiredViewAsType(source, R.id.rv_good_data, "field 'rvGoodData'", RecyclerView.class);
    // Clickable views are first found untyped and then cast for the field, so one lookup serves
    // both the fragment field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    scanView = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicks, so a
    // rapid double tap calls target.onClick once. All six listeners pass the clicked view to the
    // same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_login_btn, "field 'ivHomeLoginBtn' and method 'onClick'");
    target.ivHomeLoginBtn = Utils.castView(view, R.id.iv_home_login_btn, "field 'ivHomeLoginBtn'", CircleImageView.class);
    homeLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_preferred_direct_sale, "field 'rlPreferredDirectSale' and method 'onClick'");
    target.rlPreferredDirectSale = Utils.castView(view, R.id.rl_preferred_direct_sale, "field 'rlPreferredDirectSale'", RelativeLayout.class);
    preferredDirectSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_boutique_travel, "field 'rlBoutiqueTravel' and method 'onClick'");
    target.rlBoutiqueTravel = Utils.castView(view, R.id.rl_boutique_travel, "field 'rlBoutiqueTravel'", RelativeLayout.class);
    boutiqueTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_person_preview, "field 'ivNewPersonPreview' and method 'onClick'");
    target.ivNewPersonPreview = Utils.castView(view, R.id.iv_new_person_preview, "field 'ivNewPersonPreview'", ImageView.class);
    newPersonPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_good, "field 'tvAllGood' and method 'onClick'");
    target.tvAllGood = Utils.castView(view, R.id.tv_all_good, "field 'tvAllGood'", TextView.class);
    allGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining bindings have no listener and are a single typed lookup stored straight onto
    // the fragment.
    target.llAllGoods = Utils.findRequiredViewAsType(source, R.id.ll_all_goods, "field 'llAllGoods'", LinearLayout.class);
    target.rlGoodsData = Utils.findRequiredViewAsType(source, R.id.rl_goods_data, "field 'rlGoodsData'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * Clears every fragment view field so the fragment holds no views once its layout is gone. It
   * then removes each click listener, because each anonymous listener captures the fragment and
   * would keep it reachable from the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // this.target is set to null right after this check, so a second unbind fails here instead of
    // running the null-outs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStatusBar = null;
    target.viewFlipper = null;
    target.titleBar = null;
    target.refreshLayout = null;
    target.homeBanner = null;
    target.llBanner = null;
    target.llBgBanner = null;
    target.rvNewPersonPreview = null;
    target.rlNewPersonPreview = null;
    target.rlHome = null;
    target.rvGoodData = null;
    target.ivScan = null;
    target.ivHomeLoginBtn = null;
    target.rlPreferredDirectSale = null;
    target.rlBoutiqueTravel = null;
    target.ivNewPersonPreview = null;
    target.tvAllGood = null;
    target.llAllGoods = null;
    target.rlGoodsData = null;
    target.nestedScrollView = null;

    // Listeners are removed through this class's saved views, because the fragment's ivScan and
    // matching fields are already null at this point.
    scanView.setOnClickListener(null);
    scanView = null;
    homeLoginBtnView.setOnClickListener(null);
    homeLoginBtnView = null;
    preferredDirectSaleView.setOnClickListener(null);
    preferredDirectSaleView = null;
    boutiqueTravelView.setOnClickListener(null);
    boutiqueTravelView = null;
    newPersonPreviewView.setOnClickListener(null);
    newPersonPreviewView = null;
    allGoodView.setOnClickListener(null);
    allGoodView = null;
  }
}
