/*
 * Connects the RecyclerView and the refresh layout of PointsMallDetailActivity to its fields;
 * unbind clears both and throws IllegalStateException if called a second time.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsMallDetailActivity_ViewBinding implements Unbinder {
  private PointsMallDetailActivity target;

  @UiThread
  public PointsMallDetailActivity_ViewBinding(PointsMallDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source, naming the field in the message.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.smartRefresh = null;
  }
}
