/*
 * Connects TicketsActivity's annotated fields and click handlers to views found under a given root
 * view. The constructor looks up each required view by id, stores it on the target, and wraps the
 * click and clickTitle handlers in debounced listeners. It keeps the six clickable views so that
 * unbind can detach their listeners. unbind clears the target's fields and listeners and may be
 * called only once.
 */
package com.fendaria.component.ui.mine.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a second call.
   */
  private TicketsActivity target;

  /**
   * These views are kept only so that unbind can remove the listener set on each clickable view.
   */
  private View managerView;
  private View toOpenView;
  private View title1View;
  private View title2View;
  private View title3View;
  private View title4View;

  @UiThread
  public TicketsActivity_ViewBinding(TicketsActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail when the id is missing or the view has the
    // wrong type; the quoted text names the field or method in that error.
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.ticket_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.ticket_bottom, "field 'mBottomView'");
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.ticket_checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.ticket_count, "field 'mTxtCount'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ticket_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ticket_manager, "method 'click'");
    managerView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_to_open, "method 'click'");
    toOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The four tabs share clickTitle, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ticket_title1, "method 'clickTitle'");
    title1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_title2, "method 'clickTitle'");
    title2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_title3, "method 'clickTitle'");
    title3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_title4, "method 'clickTitle'");
    title4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity, so they must not be used after
    // this.
    target.mLayoutTitle = null;
    target.mBottomView = null;
    target.mCheckBox = null;
    target.mTxtCount = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    managerView.setOnClickListener(null);
    managerView = null;
    toOpenView.setOnClickListener(null);
    toOpenView = null;
    title1View.setOnClickListener(null);
    title1View = null;
    title2View.setOnClickListener(null);
    title2View = null;
    title3View.setOnClickListener(null);
    title3View = null;
    title4View.setOnClickListener(null);
    title4View = null;
  }
}
