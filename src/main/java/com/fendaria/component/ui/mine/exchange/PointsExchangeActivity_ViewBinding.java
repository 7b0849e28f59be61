/*
 * Wires PointsExchangeActivity to its layout. The constructor looks up each required view, puts
 * the ones the activity reads into its fields and hangs listeners on the others, keeping each
 * listened-to view and the search watcher in fields of its own. unbind reverses this and must run
 * exactly once: it nulls the activity's fields, removes the same watcher instance and clears every
 * click listener, so the views no longer call into the activity.
 */
package com.fendaria.component.ui.mine.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Sets the bound views of PointsExchangeActivity, routes the clear and back buttons to click, the
 * four status tabs to clickTitle and the search box's afterTextChanged to afterAmountTextChanged.
 * The views with listeners are kept so unbind can detach them.
 */
public class PointsExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects that it has already run by finding this
   * null.
   */
  private PointsExchangeActivity target;

  /**
   * Kept together with searchTextWatcher because removeTextChangedListener needs the very instance
   * that was added.
   */
  private View searchView;

  private TextWatcher searchTextWatcher;

  private View clearView;

  private View backView;

  private View title1View;

  private View title3View;

  private View title4View;

  private View title5View;

  @UiThread
  public PointsExchangeActivity_ViewBinding(final PointsExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with the quoted description when the id is absent from source,
    // so a layout that lacks one of these views fails here instead of leaving a null field.
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.exchange_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_exchange_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_exchange_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'afterAmountTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    // Only afterTextChanged forwards, once per edit, and a setText on mEtSearch from code also
    // triggers it.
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
    view = Utils.findRequiredView(source, R.id.post_sale_clear, "field 'mIvClear' and method 'click'");
    target.mIvClear = Utils.castView(view, R.id.post_sale_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    // While one debounced click is being handled, further taps on any debounced view are ignored
    // until the re-enable posted to the view has run, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field in the activity and is kept here only so its listener can be
    // cleared. click receives the tapped view, which is the only way it can tell this button from
    // the clear button.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The four tabs share clickTitle and differ only in the view passed in.
    view = Utils.findRequiredView(source, R.id.exchange_title1, "method 'clickTitle'");
    title1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_title3, "method 'clickTitle'");
    title3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_title4, "method 'clickTitle'");
    title4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_title5, "method 'clickTitle'");
    title5View = view;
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
    PointsExchangeActivity target = this.target;
    // The target is dropped before anything else is touched, so any repeated call ends at this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearch = null;
    target.mIvClear = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    // Setting a null listener drops the anonymous listeners, which hold the activity through
    // target.
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    title1View.setOnClickListener(null);
    title1View = null;
    title3View.setOnClickListener(null);
    title3View = null;
    title4View.setOnClickListener(null);
    title4View = null;
    title5View.setOnClickListener(null);
    title5View = null;
  }
}
