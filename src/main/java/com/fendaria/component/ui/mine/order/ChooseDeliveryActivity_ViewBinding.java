/*
 * Binds ChooseDeliveryActivity's mRecyclerView field to the delivery_recyclerview view when
 * constructed, and unbind sets that field back to null. unbind is single-use: it nulls its stored
 * target first, so a second call throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ChooseDeliveryActivity_ViewBinding implements Unbinder {
  private ChooseDeliveryActivity target;

  @UiThread
  public ChooseDeliveryActivity_ViewBinding(ChooseDeliveryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.delivery_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
