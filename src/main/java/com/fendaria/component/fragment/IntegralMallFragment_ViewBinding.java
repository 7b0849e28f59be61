/*
 * Fills IntegralMallFragment's three view fields from the inflated layout and sends taps on
 * my_score_more to its onClick. unbind clears both and throws if it is called a second time. Every
 * lookup is required, so a missing id or wrong view class fails the bind.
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

public class IntegralMallFragment_ViewBinding implements Unbinder {
  private IntegralMallFragment target;

  private View viewMyScoreMore;

  @UiThread
  public IntegralMallFragment_ViewBinding(IntegralMallFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    // The fragment has no field for my_score_more, so this object holds the only reference to it.
    // That reference is what lets unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.my_score_more, "method 'onClick'");
    viewMyScoreMore = view;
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
    IntegralMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.llItem = null;
    target.tvItemTitle = null;

    // The listener captures target, so it is detached here to stop the view keeping the fragment
    // reachable.
    viewMyScoreMore.setOnClickListener(null);
    viewMyScoreMore = null;
  }
}
