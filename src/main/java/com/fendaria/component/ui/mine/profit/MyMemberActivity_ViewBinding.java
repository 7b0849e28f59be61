/*
 * Connects MyMemberActivity's four @BindView fields to views found in the given root, and clears
 * them on unbind. Each lookup fails with the field's name if the id is missing or the view has the
 * wrong type.
 */
package com.fendaria.component.ui.mine.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMemberActivity_ViewBinding implements Unbinder {
  private MyMemberActivity target;

  @UiThread
  public MyMemberActivity_ViewBinding(MyMemberActivity target, View source) {
    this.target = target;

    target.mCount = Utils.findRequiredViewAsType(source, R.id.promotion_member_count, "field 'mCount'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.member_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.profit_record_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMemberActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer holds them after unbinding.
    target.mCount = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.magicIndicator = null;
  }
}
