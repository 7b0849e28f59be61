/*
 * Connects a PromotionEarnPointsActivity to its layout. The constructor fills the activity's view
 * fields and routes taps on the poster and share views to onClick; unbind clears those fields and
 * detaches the listeners. The two clickable views are kept in their own fields so unbind can still
 * reach them after the activity fields are cleared.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionEarnPointsActivity_ViewBinding implements Unbinder {
  private PromotionEarnPointsActivity target;

  private View viewShareApp;

  private View viewPosterPromotion;

  @UiThread
  public PromotionEarnPointsActivity_ViewBinding(final PromotionEarnPointsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type, so the layout
    // must define all of them.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvPromotionIncome = Utils.findRequiredViewAsType(source, R.id.tv_promotion_income, "field 'tvPromotionIncome'", TextView.class);
    target.tvEarningsReleased = Utils.findRequiredViewAsType(source, R.id.tv_earnings_released, "field 'tvEarningsReleased'", TextView.class);
    target.tvReleasedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_released_earnings, "field 'tvReleasedEarnings'", TextView.class);
    target.promotionTxCount = Utils.findRequiredViewAsType(source, R.id.promotion_tx_count, "field 'promotionTxCount'", TextView.class);
    // These views serve as both a field and a click source, so a single lookup is cast into the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_poster_promotion, "field 'tvPosterPromotion' and method 'onClick'");
    target.tvPosterPromotion = Utils.castView(view, R.id.tv_poster_promotion, "field 'tvPosterPromotion'", TextView.class);
    viewPosterPromotion = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "field 'tvShareApp' and method 'onClick'");
    target.tvShareApp = Utils.castView(view, R.id.tv_share_app, "field 'tvShareApp'", TextView.class);
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionEarnPointsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvData = null;
    target.tvPromotionIncome = null;
    target.tvEarningsReleased = null;
    target.tvReleasedEarnings = null;
    target.promotionTxCount = null;
    target.tvPosterPromotion = null;
    target.tvShareApp = null;

    // Removing the listeners drops their references to the activity.
    viewPosterPromotion.setOnClickListener(null);
    viewPosterPromotion = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
  }
}
