/*
 * Fills the category goods fragment's refresh layout, list and container fields from its layout,
 * and nulls them again on unbind.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsTypeListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind then throws.
   */
  private GoodsTypeListFragment target;

  @UiThread
  public GoodsTypeListFragment_ViewBinding(GoodsTypeListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvData = null;
    target.llItem = null;
  }
}
