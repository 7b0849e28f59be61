/*
 * Connects MainListFragment's three view fields to views found by id in the source tree and sends
 * clicks on the "more" view to the fragment's onClick, passing the clicked view. unbind clears
 * target first, then nulls those fields, so a second call throws.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class MainListFragment_ViewBinding implements Unbinder {
  private MainListFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View scoreMoreView;

  @UiThread
  public MainListFragment_ViewBinding(final MainListFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    // The quoted text names the handler in the exception thrown if the view is absent.
    view = Utils.findRequiredView(source, R.id.my_score_more, "method 'onClick'");
    scoreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListFragment target = this.target;
    // Prevents a second unbind from nulling the fields or listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.llItem = null;
    target.tvItemTitle = null;

    scoreMoreView.setOnClickListener(null);
    scoreMoreView = null;
  }
}
