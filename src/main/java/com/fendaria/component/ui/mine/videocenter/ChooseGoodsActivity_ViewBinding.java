/*
 * Connects the activity's four view fields to views in source, routes clicks on the clear icon and
 * submit button to click(), and forwards the search box's after-change events to
 * afterAmountTextChanged. The listened-to views and the watcher are kept so unbind can detach each
 * listener and clear the activity's view fields.
 */
package com.fendaria.component.ui.mine.videocenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseGoodsActivity_ViewBinding implements Unbinder {
  private ChooseGoodsActivity target;

  private View clearView;

  private View searchView;

  private TextWatcher searchTextWatcher;

  private View submitView;

  @UiThread
  public ChooseGoodsActivity_ViewBinding(final ChooseGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // rather than later as a null.
    view = Utils.findRequiredView(source, R.id.choose_goods_clear, "field 'mIvClear' and method 'click'");
    target.mIvClear = Utils.castView(view, R.id.choose_goods_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap calls
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtKey' and method 'afterAmountTextChanged'");
    target.mEtKey = Utils.castView(view, R.id.edit_search, "field 'mEtKey'", EditText.class);
    searchView = view;
    // Only the after-change callback forwards, matching the AFTER_TEXT_CHANGED binding on the
    // activity.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterAmountTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.choose_goods_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_goods_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_submit, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGoodsActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClear = null;
    target.mEtKey = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing listeners from the kept views stops them holding a reference to the activity.
    clearView.setOnClickListener(null);
    clearView = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
