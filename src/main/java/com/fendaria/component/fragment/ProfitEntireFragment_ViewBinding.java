/*
 * Looks up five views in the given source view and stores them into fields of a
 * ProfitEntireFragment, then clears those same fields on unbind. Each lookup uses the Butter Knife
 * required-view helpers, so a missing id or a view of the wrong type fails at bind time rather
 * than later in the fragment.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ProfitEntireFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private ProfitEntireFragment target;

  @UiThread
  public ProfitEntireFragment_ViewBinding(ProfitEntireFragment target, View source) {
    this.target = target;

    target.one = Utils.findRequiredViewAsType(source, R.id.fragment_profit_entire_one, "field 'one'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.fragment_profit_entire_line, "field 'line'");
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_profit_title, "field 'title'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_profit_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitEntireFragment target = this.target;
    // A second call to unbind finds a null target here and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.line = null;
    target.title = null;
    target.llItem = null;
    target.mRecyclerView = null;
  }
}
