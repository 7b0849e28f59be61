/*
 * Finds the RecyclerView with id rv_data in the source view and assigns it to
 * SeckillListFragment.rvData, then sets it back to null on unbind. The required-view lookup throws
 * at bind time if the id is missing or the view is not a RecyclerView.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class SeckillListFragment_ViewBinding implements Unbinder {
  private SeckillListFragment target;

  @UiThread
  public SeckillListFragment_ViewBinding(SeckillListFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillListFragment target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
