/*
 * Fills VideoListActivity's view fields from views found by id in source, and wires the search and
 * back views to the activity's toSearch and click methods through debounced click listeners. The
 * constructor must run before the activity reads those fields. unbind undoes this by nulling the
 * fields and listeners, and a second unbind throws IllegalStateException.
 */
package com.fendaria.component.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.banner.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View searchView;

  private View backView;

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has the wrong type.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.introduce_banner, "field 'mMZBanner'", MZBannerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.intro_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.intro_scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTopImgBg = Utils.findRequiredView(source, R.id.fragment_intro_bg, "field 'mTopImgBg'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_introduce_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_intro_search, "method 'toSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_base_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMZBanner = null;
    target.mRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mTopImgBg = null;
    target.mRecyclerView = null;

    // Clearing the listeners stops these views from keeping a reference to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
