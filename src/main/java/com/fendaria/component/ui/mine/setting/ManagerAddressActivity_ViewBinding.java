/*
 * Connects ManagerAddressActivity's recycler view and bottom bar fields to views under the given
 * root, and routes clicks on the add button to click. Each required lookup throws if its id is
 * missing. unbind nulls the fields, removes the listener and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ManagerAddressActivity_ViewBinding implements Unbinder {
  private ManagerAddressActivity target;

  private View addAddressView;

  @UiThread public ManagerAddressActivity_ViewBinding(ManagerAddressActivity target, View source) {
    this.target = target;

    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'mRecyclerView'",
            RecyclerView.class);
    target.mBottom = Utils.findRequiredView(source, R.id.manager_address, "field 'mBottom'");
    addAddressView = Utils.findRequiredView(source, R.id.manager_address_add, "method 'click'");
    // Debouncing drops a click that arrives right after another, so a double tap reaches click
    // once.
    addAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ManagerAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBottom = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
