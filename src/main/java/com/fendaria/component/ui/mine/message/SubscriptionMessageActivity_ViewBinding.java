package com.fendaria.component.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SubscriptionMessageActivity's refresh layout and list. Each id is required, and a missing
 * or mistyped view makes lookup throw.
 */
public class SubscriptionMessageActivity_ViewBinding implements Unbinder {
  private SubscriptionMessageActivity target;

  @UiThread
  public SubscriptionMessageActivity_ViewBinding(SubscriptionMessageActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscribe_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionMessageActivity target = this.target;
    // Unbinding twice throws; the target reference is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
