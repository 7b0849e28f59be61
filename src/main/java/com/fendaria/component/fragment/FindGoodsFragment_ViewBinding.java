/*
 * Connects FindGoodsFragment's four annotated fields to views in its inflated layout. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type, and
 * unbind sets every field back to null. No click listeners are attached here because the fragment
 * registers its handlers on the adapter itself.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindGoodsFragment_ViewBinding implements Unbinder {
  private FindGoodsFragment target;

  @UiThread
  public FindGoodsFragment_ViewBinding(FindGoodsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsFragment target = this.target;
    // Nulling target below marks the binding as used, so a second unbind reaches this throw
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvData = null;
    target.tvTitle = null;
    target.llItem = null;
  }
}
