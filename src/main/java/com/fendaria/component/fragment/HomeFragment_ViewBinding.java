/*
 * Looks up every view HomeFragment needs in the inflated layout, stores each in the fragment's
 * field, and connects six of them to the fragment's single onClick handler. unbind later undoes
 * all of it. The constructor has to run on the UI thread after the layout is inflated. Each lookup
 * is required, so a missing id or a view of the wrong class fails the bind at once. The six
 * clickable views are also kept in this object's own fields, which is how unbind can detach their
 * listeners after the fragment's fields are cleared. unbind works once; a second call throws.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Separate copy of the view also stored in target.ivScan, kept so unbind can still reach it
   * after the fragment field is nulled. The other view* fields below do the same for their
   * clickable views.
   */
  private View viewIvScan;

  private View viewIvMessage;

  private View viewFragmentSearch;

  private View viewTvRedReceive;

  private View viewIvRedEnvelopesClose;

  private View viewTvHomeLoginBtn;

  /**
   * Binds fields in layout order, reading from source, the root of the already-inflated layout.
   * Every lookup is required, so a layout lacking any listed id, or holding an incompatible class
   * for it, makes the constructor fail before the fragment is usable.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no cast, so any view class in the layout is accepted for this
    // id.
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    // Lookup and cast are split for clickable views because the same View is stored, remembered
    // locally and given a listener. The description names both the field and the method so a
    // failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", TextView.class);
    viewIvScan = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same HomeFragment.onClick, which has to tell them
        // apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", TextView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does lookup and cast in one
    // call.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.fragment_search, "field 'fragmentSearch' and method 'onClick'");
    target.fragmentSearch = Utils.castView(view, R.id.fragment_search, "field 'fragmentSearch'", LinearLayout.class);
    viewFragmentSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivRedEnvelopes = Utils.findRequiredViewAsType(source, R.id.iv_red_envelopes, "field 'ivRedEnvelopes'", ImageView.class);
    target.tvRedMessage = Utils.findRequiredViewAsType(source, R.id.tv_red_message, "field 'tvRedMessage'", TextView.class);
    // The layout must declare this id as the custom CountDownTextView class, otherwise the cast
    // fails.
    target.tvRedCountDown = Utils.findRequiredViewAsType(source, R.id.tv_red_count_down, "field 'tvRedCountDown'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_receive, "field 'tvRedReceive' and method 'onClick'");
    target.tvRedReceive = Utils.castView(view, R.id.tv_red_receive, "field 'tvRedReceive'", TextView.class);
    viewTvRedReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_envelopes_close, "field 'ivRedEnvelopesClose' and method 'onClick'");
    target.ivRedEnvelopesClose = Utils.castView(view, R.id.iv_red_envelopes_close, "field 'ivRedEnvelopesClose'", ImageView.class);
    viewIvRedEnvelopesClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRedEnvelopes = Utils.findRequiredViewAsType(source, R.id.rl_red_envelopes, "field 'rlRedEnvelopes'", RelativeLayout.class);
    target.ivHomeLogin = Utils.findRequiredViewAsType(source, R.id.iv_home_login, "field 'ivHomeLogin'", ImageView.class);
    target.tvHomeLogin = Utils.findRequiredViewAsType(source, R.id.tv_home_login, "field 'tvHomeLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_login_btn, "field 'tvHomeLoginBtn' and method 'onClick'");
    target.tvHomeLoginBtn = Utils.castView(view, R.id.tv_home_login_btn, "field 'tvHomeLoginBtn'", TextView.class);
    viewTvHomeLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to LinearLayout even though the id and field start with rl; the layout element must
    // really be a LinearLayout.
    target.rlHomeLogin = Utils.findRequiredViewAsType(source, R.id.rl_home_login, "field 'rlHomeLogin'", LinearLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.rvMainData = Utils.findRequiredViewAsType(source, R.id.rv_main_data, "field 'rvMainData'", RecyclerView.class);
    target.rvNewPersonPreview = Utils.findRequiredViewAsType(source, R.id.rv_new_person_preview, "field 'rvNewPersonPreview'", RecyclerView.class);
    target.rlNewPersonPreview = Utils.findRequiredViewAsType(source, R.id.rl_new_person_preview, "field 'rlNewPersonPreview'", RelativeLayout.class);
    target.rvHeatRanking = Utils.findRequiredViewAsType(source, R.id.rv_heat_ranking, "field 'rvHeatRanking'", RecyclerView.class);
    target.rlHeatRanking = Utils.findRequiredViewAsType(source, R.id.rl_heat_ranking, "field 'rlHeatRanking'", RelativeLayout.class);
    target.tvNewPersonPreview = Utils.findRequiredViewAsType(source, R.id.tv_new_person_preview, "field 'tvNewPersonPreview'", TextView.class);
    target.tvHeatRanking = Utils.findRequiredViewAsType(source, R.id.tv_heat_ranking, "field 'tvHeatRanking'", TextView.class);
  }

  /**
   * Releases the fragment's references to views and detaches all six click listeners. It must not
   * be called twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment instance itself stays alive.
    target.fragmentStatusBar = null;
    target.ivScan = null;
    target.ivMessage = null;
    target.viewFlipper = null;
    target.fragmentSearch = null;
    target.titleBar = null;
    target.homeBanner = null;
    target.llBanner = null;
    target.refreshLayout = null;
    target.ivRedEnvelopes = null;
    target.tvRedMessage = null;
    target.tvRedCountDown = null;
    target.tvRedReceive = null;
    target.ivRedEnvelopesClose = null;
    target.rlRedEnvelopes = null;
    target.ivHomeLogin = null;
    target.tvHomeLogin = null;
    target.tvHomeLoginBtn = null;
    target.rlHomeLogin = null;
    target.rlHome = null;
    target.rvMainData = null;
    target.rvNewPersonPreview = null;
    target.rlNewPersonPreview = null;
    target.rvHeatRanking = null;
    target.rlHeatRanking = null;
    target.tvNewPersonPreview = null;
    target.tvHeatRanking = null;

    // Listeners are removed through this object's own copies because the fragment fields were
    // nulled above. Each listener captures target, so leaving one attached would keep the fragment
    // reachable from its view.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewFragmentSearch.setOnClickListener(null);
    viewFragmentSearch = null;
    viewTvRedReceive.setOnClickListener(null);
    viewTvRedReceive = null;
    viewIvRedEnvelopesClose.setOnClickListener(null);
    viewIvRedEnvelopesClose = null;
    viewTvHomeLoginBtn.setOnClickListener(null);
    viewTvHomeLoginBtn = null;
  }
}
