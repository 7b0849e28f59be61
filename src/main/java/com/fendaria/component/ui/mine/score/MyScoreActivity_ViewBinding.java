/*
 * Connects MyScoreActivity's view fields and click handlers to a layout's views, then undoes it.
 * The constructor looks up thirteen views by id into the activity's fields and attaches debouncing
 * click listeners to seven more views. Two of those listeners call click and five call
 * pointsMallClick, so each handler must tell its callers apart by the clicked view. References to
 * the seven views are kept here so unbind can detach the listeners later. unbind may run only once
 * after the constructor; a second call throws.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyScoreActivity target;

  /**
   * Each of the seven view fields holds a view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View scoreDetailView;

  private View scoreMoreView;

  private View pointsMallView;

  private View creditDetailsView;

  private View releaseDetailsView;

  private View promotionPointsView;

  private View pointTradingView;

  /**
   * Must run on the main thread because it touches views. findRequiredViewAsType throws if an id
   * is missing under source or the view is not of the given class, and the quoted string names the
   * target member in that error.
   */
  @UiThread
  public MyScoreActivity_ViewBinding(MyScoreActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is stored in its own field.
    View view;
    target.mTxtScore = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'mTxtScore'", TextView.class);
    target.pointsReleased = Utils.findRequiredViewAsType(source, R.id.tv_points_released, "field 'pointsReleased'", TextView.class);
    target.mTxtSign = Utils.findRequiredViewAsType(source, R.id.my_score_sign_txt, "field 'mTxtSign'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.score_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.score_scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.score_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSign1 = Utils.findRequiredViewAsType(source, R.id.my_score_sign1, "field 'mSign1'", TextView.class);
    target.mSign2 = Utils.findRequiredViewAsType(source, R.id.my_score_sign2, "field 'mSign2'", TextView.class);
    target.mSign3 = Utils.findRequiredViewAsType(source, R.id.my_score_sign3, "field 'mSign3'", TextView.class);
    target.mSign4 = Utils.findRequiredViewAsType(source, R.id.my_score_sign4, "field 'mSign4'", TextView.class);
    target.mSign5 = Utils.findRequiredViewAsType(source, R.id.my_score_sign5, "field 'mSign5'", TextView.class);
    target.mSign6 = Utils.findRequiredViewAsType(source, R.id.my_score_sign6, "field 'mSign6'", TextView.class);
    target.mSign7 = Utils.findRequiredViewAsType(source, R.id.my_score_sign7, "field 'mSign7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.score_detail, "method 'click'");
    scoreDetailView = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_score_more, "method 'click'");
    scoreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // This view and the next four share pointsMallClick, which receives the clicked view and so
    // can branch on its id.
    view = Utils.findRequiredView(source, R.id.ll_points_mall, "method 'pointsMallClick'");
    pointsMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pointsMallClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_credit_details, "method 'pointsMallClick'");
    creditDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pointsMallClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_details, "method 'pointsMallClick'");
    releaseDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pointsMallClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion_points, "method 'pointsMallClick'");
    promotionPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pointsMallClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_trading, "method 'pointsMallClick'");
    pointTradingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pointsMallClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreActivity target = this.target;
    // Reading and clearing target first makes a second call fail here instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even while the activity object
    // lives on.
    target.mTxtScore = null;
    target.pointsReleased = null;
    target.mTxtSign = null;
    target.mRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;
    target.mSign1 = null;
    target.mSign2 = null;
    target.mSign3 = null;
    target.mSign4 = null;
    target.mSign5 = null;
    target.mSign6 = null;
    target.mSign7 = null;

    // The anonymous listeners hold a reference to the activity, so each one is detached before its
    // view reference is dropped.
    scoreDetailView.setOnClickListener(null);
    scoreDetailView = null;
    scoreMoreView.setOnClickListener(null);
    scoreMoreView = null;
    pointsMallView.setOnClickListener(null);
    pointsMallView = null;
    creditDetailsView.setOnClickListener(null);
    creditDetailsView = null;
    releaseDetailsView.setOnClickListener(null);
    releaseDetailsView = null;
    promotionPointsView.setOnClickListener(null);
    promotionPointsView = null;
    pointTradingView.setOnClickListener(null);
    pointTradingView = null;
  }
}
