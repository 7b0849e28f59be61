/*
 * ButterKnife binding for IncomeDetailActivity. The constructor looks up each annotated view in
 * source, stores it in the activity's fields and attaches click listeners that forward to
 * clickBack or click. The four clickable views are also kept here so that unbind can remove their
 * listeners. unbind may run only once; it clears the activity's view fields and the listeners.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * cleared.
   */
  private IncomeDetailActivity target;

  private View titleTextView;

  private View titleArrowView;

  private View backView;

  private View rightView;

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source and names the field in its message,
    // so a layout change that drops a view fails at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.income_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.income_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredView(source, R.id.income_title_view, "field 'titleView'");
    View view;
    view = Utils.findRequiredView(source, R.id.income_title, "field 'mTxtTitle' and method 'clickBack'");
    // The same title view is stored in mTxtTitle after a type check and is also made clickable.
    target.mTxtTitle = Utils.castView(view, R.id.income_title, "field 'mTxtTitle'", TextView.class);
    titleTextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then passes the view to clickBack,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_title_arrow, "field 'mTitleIv' and method 'clickBack'");
    target.mTitleIv = Utils.castView(view, R.id.income_title_arrow, "field 'mTitleIv'", ImageView.class);
    titleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    target.mTxtBottomTxt = Utils.findRequiredViewAsType(source, R.id.promotion_income_txt, "field 'mTxtBottomTxt'", TextView.class);
    target.content = Utils.findRequiredView(source, R.id.income_parent, "field 'content'");
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.profit_right_tv, "field 'mRightTv'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.profit_right_arrow, "field 'mRightIv'", ImageView.class);
    // The back and right-side views have no field in the activity; they are bound only for their
    // click methods.
    view = Utils.findRequiredView(source, R.id.income_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_detail_right, "method 'click'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleView = null;
    target.mTxtTitle = null;
    target.mTitleIv = null;
    target.mTxtBottomTxt = null;
    target.content = null;
    target.mRightTv = null;
    target.mRightIv = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    titleArrowView.setOnClickListener(null);
    titleArrowView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
