/*
 * Connects an IntroduceFragment's view fields to views found by id in a source view tree, sends
 * clicks on two search views to the fragment's toSearch, and undoes all of this in unbind. The
 * constructor looks up each required view and fails at once if one is missing or has the wrong
 * type. It keeps the two clickable views so unbind can detach their listeners. unbind may run only
 * once, because it clears target first and throws if target is already null.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.banner.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View searchView;

  private View searchView1;

  @UiThread
  public IntroduceFragment_ViewBinding(final IntroduceFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is absent or the view is
    // not of the given class.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.introduce_banner, "field 'mMZBanner'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.intro_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutTitle = Utils.findRequiredView(source, R.id.layout_introduce_title, "field 'mLayoutTitle'");
    target.mLayoutTitle1 = Utils.findRequiredView(source, R.id.layout_introduce_title1, "field 'mLayoutTitle1'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_intro_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_intro_search, "method 'toSearch'");
    searchView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    // A second search entry bound to the same handler, so both views open the same search.
    view = Utils.findRequiredView(source, R.id.fragment_intro_search1, "method 'toSearch'");
    searchView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    // A second unbind call ends here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMZBanner = null;
    target.llBanner = null;
    target.mRefreshLayout = null;
    target.mLayoutTitle = null;
    target.mLayoutTitle1 = null;
    target.mRecyclerView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    searchView1.setOnClickListener(null);
    searchView1 = null;
  }
}
