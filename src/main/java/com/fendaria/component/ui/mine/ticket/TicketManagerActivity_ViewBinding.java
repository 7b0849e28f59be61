/*
 * Connects TicketManagerActivity's four view fields and its click handler to views under the given
 * root. Each required lookup throws if its id is missing or has the wrong type. unbind nulls those
 * fields and the stored target, removes the click listener, and throws IllegalStateException on a
 * second call.
 */
package com.fendaria.component.ui.mine.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketManagerActivity_ViewBinding implements Unbinder {
  private TicketManagerActivity target;

  private View timeView;

  @UiThread public TicketManagerActivity_ViewBinding(TicketManagerActivity target, View source) {
    this.target = target;

    View view;
    // The time label is looked up once. After a TextView type check it serves as mTxtTime, and it
    // is also the click source. timeView keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ticket_manager_time, "field 'mTxtTime' and method 'click'");
    target.mTxtTime = Utils.castView(view, R.id.ticket_manager_time, "field 'mTxtTime'", TextView.class);
    timeView = view;
    // Debounced, so a quick second tap does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.imageView =
        Utils.findRequiredViewAsType(source, R.id.ticket_manager_down, "field 'imageView'",
            ImageView.class);
    target.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.ticket_manager_refresh_layout,
            "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.ticket_manager_recycler_view, "field 'mRecyclerView'",
            RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    TicketManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTime = null;
    target.imageView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    timeView.setOnClickListener(null);
    timeView = null;
  }
}
