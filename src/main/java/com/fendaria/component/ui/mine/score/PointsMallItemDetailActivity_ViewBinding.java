/*
 * Connects a PointsMallItemDetailActivity to its layout. The constructor looks up the list, the
 * title bar and the refresh layout into the activity's fields, and routes taps on the three tab
 * views to clickTitle; unbind undoes all of it. The views that hold listeners are kept in fields
 * so unbind can detach them.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsMallItemDetailActivity_ViewBinding implements Unbinder {
  private PointsMallItemDetailActivity target;

  private View viewGetDetails;

  private View viewConsumptionDetails;

  private View viewReleasedDetails;

  @UiThread
  public PointsMallItemDetailActivity_ViewBinding(final PointsMallItemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all of them.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.llPointsTitle = Utils.findRequiredViewAsType(source, R.id.ll_points_title, "field 'llPointsTitle'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.score_detail_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_details, "method 'clickTitle'");
    viewGetDetails = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeat taps are dropped before
    // they reach clickTitle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consumption_details, "method 'clickTitle'");
    viewConsumptionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_released_details, "method 'clickTitle'");
    viewReleasedDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallItemDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.llPointsTitle = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their references to the activity.
    viewGetDetails.setOnClickListener(null);
    viewGetDetails = null;
    viewConsumptionDetails.setOnClickListener(null);
    viewConsumptionDetails = null;
    viewReleasedDetails.setOnClickListener(null);
    viewReleasedDetails = null;
  }
}
