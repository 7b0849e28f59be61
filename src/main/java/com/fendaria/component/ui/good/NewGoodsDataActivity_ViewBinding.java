/*
 * Binds the RecyclerView and SmartRefreshLayout of a NewGoodsDataActivity layout into its
 * rvGoodsData and refreshLayout fields, and sets them back to null in unbind. Each lookup throws
 * if the id is missing or the view has another class. unbind clears target first, so a second call
 * throws.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewGoodsDataActivity_ViewBinding implements Unbinder {
  private NewGoodsDataActivity target;

  @UiThread
  public NewGoodsDataActivity_ViewBinding(NewGoodsDataActivity target, View source) {
    this.target = target;

    target.rvGoodsData = Utils.findRequiredViewAsType(source, R.id.rv_goods_data, "field 'rvGoodsData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsData = null;
    target.refreshLayout = null;
  }
}
