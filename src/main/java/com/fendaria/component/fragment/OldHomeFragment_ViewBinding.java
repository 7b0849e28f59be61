/*
 * Binds the views of an OldHomeFragment's layout into the fragment's fields, sends clicks on
 * twelve views to the fragment's single onClick, and reverses both in unbind. Each view is looked
 * up by id in the source view and, where a class is given, type-checked before being stored on the
 * target. Eight clickable views also get a fragment field. Four others (tv_red_receive,
 * iv_red_envelopes_close, tv_home_login_btn and iv_play_video) are found only to attach a listener
 * and are held only by this class. The constructor runs on the UI thread, and unbind can be called
 * only once.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder and holds the target, so unbind can clear the target's fields and detect a
 * repeated call.
 */
public class OldHomeFragment_ViewBinding implements Unbinder {
  private OldHomeFragment target;

  /**
   * These saved clickable views let unbind remove listeners. The matching fragment fields, where
   * they exist, are nulled first, and four of these views have no fragment field at all.
   */
  private View scanView;

  private View messageView;

  private View searchView;

  private View limitBuyView;

  private View seckillView;

  private View videoMoreView;

  private View preferredVideoView;

  private View noticeMoreView;

  private View redReceiveView;

  private View redEnvelopesCloseView;

  private View homeLoginBtnView;

  private View playVideoView;

  /**
   * A missing id, or a view not of the requested class, throws IllegalStateException naming the
   * quoted field or method. Every id used here must therefore exist in the inflated layout.
   */
  @UiThread
  public OldHomeFragment_ViewBinding(final OldHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    // fragmentStatusBar is bound untyped as View, so no class check is made for it.
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    // iv_scan and iv_message are cast to TextView here, so the layout must declare a TextView or a
    // subclass under these ids, or castView throws.
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", TextView.class);
    scanView = view;
    // After one click, further clicks are dropped until the main thread re-enables clicks, so
    // rapid taps call target.onClick once. All twelve listeners forward the clicked view to the
    // same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bindings without a listener are a single typed lookup stored straight onto the fragment.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.fragment_search, "field 'fragmentSearch' and method 'onClick'");
    target.fragmentSearch = Utils.castView(view, R.id.fragment_search, "field 'fragmentSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rvVajraPosition = Utils.findRequiredViewAsType(source, R.id.rv_vajra_position, "field 'rvVajraPosition'", RecyclerView.class);
    target.rlVajraPosition = Utils.findRequiredViewAsType(source, R.id.rl_vajra_position, "field 'rlVajraPosition'", RelativeLayout.class);
    target.homeBottomBanner = Utils.findRequiredViewAsType(source, R.id.home_bottom_banner, "field 'homeBottomBanner'", MZBannerView.class);
    target.llBottomBanner = Utils.findRequiredViewAsType(source, R.id.ll_bottom_banner, "field 'llBottomBanner'", LinearLayout.class);
    target.tvLimitBuyName = Utils.findRequiredViewAsType(source, R.id.tv_limit_buy_name, "field 'tvLimitBuyName'", TextView.class);
    target.tvLimitBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_limit_buy_title, "field 'tvLimitBuyTitle'", TextView.class);
    target.ivLimitBuyPic = Utils.findRequiredViewAsType(source, R.id.iv_limit_buy_pic, "field 'ivLimitBuyPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_limit_buy, "field 'llLimitBuy' and method 'onClick'");
    // The type check follows the class argument, RelativeLayout, not the id prefix. The layout
    // must give ll_limit_buy, and likewise ll_seckill below, a RelativeLayout.
    target.llLimitBuy = Utils.castView(view, R.id.ll_limit_buy, "field 'llLimitBuy'", RelativeLayout.class);
    limitBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSeckillName = Utils.findRequiredViewAsType(source, R.id.tv_seckill_name, "field 'tvSeckillName'", TextView.class);
    target.tvSeckillTitle = Utils.findRequiredViewAsType(source, R.id.tv_seckill_title, "field 'tvSeckillTitle'", TextView.class);
    target.tvSeckillBtn = Utils.findRequiredViewAsType(source, R.id.tv_seckill_btn, "field 'tvSeckillBtn'", TextView.class);
    target.ivSeckillPic = Utils.findRequiredViewAsType(source, R.id.iv_seckill_pic, "field 'ivSeckillPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_seckill, "field 'llSeckill' and method 'onClick'");
    target.llSeckill = Utils.castView(view, R.id.ll_seckill, "field 'llSeckill'", RelativeLayout.class);
    seckillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_video_more, "field 'homeVideoMore' and method 'onClick'");
    target.homeVideoMore = Utils.castView(view, R.id.home_video_more, "field 'homeVideoMore'", TextView.class);
    videoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // homeMagicIndicator and dataViewPager are bound separately here and are only stored on the
    // fragment.
    target.homeMagicIndicator = Utils.findRequiredViewAsType(source, R.id.home_magic_indicator, "field 'homeMagicIndicator'", MagicIndicator.class);
    target.dataViewPager = Utils.findRequiredViewAsType(source, R.id.data_view_pager, "field 'dataViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_preferred_video, "field 'ivPreferredVideo' and method 'onClick'");
    target.ivPreferredVideo = Utils.castView(view, R.id.iv_preferred_video, "field 'ivPreferredVideo'", ImageView.class);
    preferredVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPreferredTitle = Utils.findRequiredViewAsType(source, R.id.tv_preferred_title, "field 'tvPreferredTitle'", TextView.class);
    target.tvFindGoodThings = Utils.findRequiredViewAsType(source, R.id.tv_find_good_things, "field 'tvFindGoodThings'", TextView.class);
    target.ivPreferredPicA = Utils.findRequiredViewAsType(source, R.id.iv_preferred_pic_a, "field 'ivPreferredPicA'", ImageView.class);
    target.ivPreferredPicB = Utils.findRequiredViewAsType(source, R.id.iv_preferred_pic_b, "field 'ivPreferredPicB'", ImageView.class);
    // The id cv_preferred_pic_b is stored in the field cvPreferredPic and must be a CardView, so
    // renaming either side breaks this line.
    target.cvPreferredPic = Utils.findRequiredViewAsType(source, R.id.cv_preferred_pic_b, "field 'cvPreferredPic'", CardView.class);
    target.llPreferredVideo = Utils.findRequiredViewAsType(source, R.id.ll_preferred_video, "field 'llPreferredVideo'", LinearLayout.class);
    target.rlRedEnvelopes = Utils.findRequiredViewAsType(source, R.id.rl_red_envelopes, "field 'rlRedEnvelopes'", RelativeLayout.class);
    // The countdown view must be the project's CountDownTextView class, not a plain TextView, or
    // the typed lookup throws.
    target.tvRedCountDown = Utils.findRequiredViewAsType(source, R.id.tv_red_count_down, "field 'tvRedCountDown'", CountDownTextView.class);
    // rlHomeLogin is kept as a plain View with no type check.
    target.rlHomeLogin = Utils.findRequiredView(source, R.id.rl_home_login, "field 'rlHomeLogin'");
    target.ivLimitBuyBg = Utils.findRequiredViewAsType(source, R.id.iv_limit_buy_bg, "field 'ivLimitBuyBg'", ImageView.class);
    target.ivSeckillBg = Utils.findRequiredViewAsType(source, R.id.iv_seckill_bg, "field 'ivSeckillBg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // llNoticeFlipper must be a ViewFlipper in the layout. It is a separate view from the one
    // bound to viewFlipper above.
    target.llNoticeFlipper = Utils.findRequiredViewAsType(source, R.id.ll_notice_flipper, "field 'llNoticeFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.my_notice_more, "field 'myNoticeMore' and method 'onClick'");
    target.myNoticeMore = Utils.castView(view, R.id.my_notice_more, "field 'myNoticeMore'", ImageView.class);
    noticeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    // The field mContent takes the view whose id is home_content.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'mContent'", LinearLayout.class);
    // This view is found only for its listener: the description names just the method, and the
    // view is kept only in redReceiveView.
    view = Utils.findRequiredView(source, R.id.tv_red_receive, "method 'onClick'");
    redReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As above, iv_red_envelopes_close, tv_home_login_btn and iv_play_video get a listener and a
    // saved reference here but no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_red_envelopes_close, "method 'onClick'");
    redEnvelopesCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_login_btn, "method 'onClick'");
    homeLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_video, "method 'onClick'");
    playVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all 42 fragment view fields, then detaches all 12 listeners. Each anonymous listener
   * captures the fragment, so leaving them on the views would keep the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    OldHomeFragment target = this.target;
    // target is nulled immediately after this check, so a second unbind throws here rather than
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHome = null;
    target.fragmentStatusBar = null;
    target.ivScan = null;
    target.ivMessage = null;
    target.viewFlipper = null;
    target.fragmentSearch = null;
    target.titleBar = null;
    target.homeBanner = null;
    target.llBanner = null;
    target.rvVajraPosition = null;
    target.rlVajraPosition = null;
    target.homeBottomBanner = null;
    target.llBottomBanner = null;
    target.tvLimitBuyName = null;
    target.tvLimitBuyTitle = null;
    target.ivLimitBuyPic = null;
    target.llLimitBuy = null;
    target.tvSeckillName = null;
    target.tvSeckillTitle = null;
    target.tvSeckillBtn = null;
    target.ivSeckillPic = null;
    target.llSeckill = null;
    target.homeVideoMore = null;
    target.homeMagicIndicator = null;
    target.dataViewPager = null;
    target.ivPreferredVideo = null;
    target.tvPreferredTitle = null;
    target.tvFindGoodThings = null;
    target.ivPreferredPicA = null;
    target.ivPreferredPicB = null;
    target.cvPreferredPic = null;
    target.llPreferredVideo = null;
    target.rlRedEnvelopes = null;
    target.tvRedCountDown = null;
    target.rlHomeLogin = null;
    target.ivLimitBuyBg = null;
    target.ivSeckillBg = null;
    target.refreshLayout = null;
    target.llNoticeFlipper = null;
    target.myNoticeMore = null;
    target.llNotice = null;
    target.mContent = null;

    // Listeners are removed through the saved views, because the fragment fields such as ivScan
    // were already set to null above.
    scanView.setOnClickListener(null);
    scanView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    limitBuyView.setOnClickListener(null);
    limitBuyView = null;
    seckillView.setOnClickListener(null);
    seckillView = null;
    videoMoreView.setOnClickListener(null);
    videoMoreView = null;
    preferredVideoView.setOnClickListener(null);
    preferredVideoView = null;
    noticeMoreView.setOnClickListener(null);
    noticeMoreView = null;
    // The four views without fragment fields are reachable by the binding only through these saved
    // references.
    redReceiveView.setOnClickListener(null);
    redReceiveView = null;
    redEnvelopesCloseView.setOnClickListener(null);
    redEnvelopesCloseView = null;
    homeLoginBtnView.setOnClickListener(null);
    homeLoginBtnView = null;
    playVideoView.setOnClickListener(null);
    playVideoView = null;
  }
}
