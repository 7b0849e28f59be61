/*
 * Wires IntercommunicationExchangeRecordActivity's list and refresh-layout fields to views in the
 * given root, throwing with the field name if either id is missing or has the wrong type. unbind
 * nulls both fields and throws if the bindings were already cleared.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntercommunicationExchangeRecordActivity_ViewBinding implements Unbinder {
  private IntercommunicationExchangeRecordActivity target;

  @UiThread
  public IntercommunicationExchangeRecordActivity_ViewBinding(
      IntercommunicationExchangeRecordActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntercommunicationExchangeRecordActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
