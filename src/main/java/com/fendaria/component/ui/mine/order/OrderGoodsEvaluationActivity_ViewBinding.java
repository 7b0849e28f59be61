/*
 * Looks up the refresh layout and the recycler view in the source view by id and assigns them to
 * the activity's fields. unbind sets those fields to null again. It may run only once: because
 * target is nulled first, a second call throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderGoodsEvaluationActivity_ViewBinding implements Unbinder {
  private OrderGoodsEvaluationActivity target;

  @UiThread
  public OrderGoodsEvaluationActivity_ViewBinding(OrderGoodsEvaluationActivity target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not of the given type, so a layout
    // mismatch fails at bind time rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_goods_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_goods_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
