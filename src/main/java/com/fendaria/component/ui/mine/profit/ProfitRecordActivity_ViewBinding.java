/*
 * Connects ProfitRecordActivity's six annotated fields to the views inside source and sends taps
 * on profit_record_sort to clickTitle. Each field lookup throws if its view is missing or has the
 * wrong type, so a layout change that drops one of these ids fails as soon as the activity is
 * bound. unbind nulls the fields, detaches the click listener and clears target, so a second call
 * throws IllegalStateException. The sort view is stored in view2131297595 so that unbind can reach
 * it.
 */
package com.fendaria.component.ui.mine.profit;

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
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProfitRecordActivity_ViewBinding implements Unbinder {
  private ProfitRecordActivity target;

  /**
   * Holds the sort view until unbind removes its listener.
   */
  private View view2131297595;

  @UiThread
  public ProfitRecordActivity_ViewBinding(final ProfitRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtSort = Utils.findRequiredViewAsType(source, R.id.profit_record_sort_tv, "field 'mTxtSort'", TextView.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.profit_record_sort_iv, "field 'mIvSort'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.profit_record_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profit_record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.promotion_record_txt, "field 'mTxtViewPrice'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.profit_record_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.profit_record_sort, "method 'clickTitle'");
    view2131297595 = view;
    // DebouncingOnClickListener ignores further taps until the current one has been dispatched, so
    // a quick double tap toggles the sort order only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTxtSort = null;
    target.mIvSort = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTxtViewPrice = null;
    target.magicIndicator = null;

    // The listener is removed before the reference is dropped, so the view stops calling
    // clickTitle.
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
  }
}
