/*
 * Connects MyOrderActivity's view fields and handlers to the inflated layout, and later detaches
 * them. The constructor looks up each view by id, assigns the five annotated fields, and installs
 * listeners that forward clicks to click or clickTitle and text changes to afterAmountTextChanged.
 * Each view that gets a listener is also kept in a field here, so that unbind can remove exactly
 * those listeners and drop every reference, after which the binding cannot be used again.
 */
package com.fendaria.component.ui.mine.order;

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
 * Holds the target activity and the views that have listeners, from construction until unbind; a
 * null target marks an instance that is already unbound.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewPostSaleClear;

  private View viewEditSearch;

  private TextWatcher viewEditSearchTextWatcher;

  private View viewSearchBack;

  private View viewOrderTitle1;

  private View viewOrderTitle2;

  private View viewOrderTitle3;

  private View viewOrderTitle4;

  private View viewOrderTitle5;

  private View viewOrderTitle6;

  /**
   * Every lookup is required: Utils.findRequiredView and findRequiredViewAsType throw when the id
   * is absent from source or the view has the wrong type, and the quoted description names the
   * field or method in that error.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_order_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // post_sale_clear is both the mIvClear field and a click target, so it is fetched once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.post_sale_clear, "field 'mIvClear' and method 'click'");
    target.mIvClear = Utils.castView(view, R.id.post_sale_clear, "field 'mIvClear'", ImageView.class);
    viewPostSaleClear = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, then forwards to
    // target.click with the clicked view, whose id click switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'afterAmountTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    viewEditSearch = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty because
    // only the after-change hook is bound.
    viewEditSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAmountTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewEditSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'click'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // All six tab buttons share clickTitle, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.order_title1, "method 'clickTitle'");
    viewOrderTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title2, "method 'clickTitle'");
    viewOrderTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title3, "method 'clickTitle'");
    viewOrderTitle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title4, "method 'clickTitle'");
    viewOrderTitle4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title5, "method 'clickTitle'");
    viewOrderTitle5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title6, "method 'clickTitle'");
    viewOrderTitle6 = view;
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
    MyOrderActivity target = this.target;
    // A second unbind fails here instead of reaching the null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer holds the views after unbinding.
    target.mLayoutTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvClear = null;
    target.mEtSearch = null;

    // Each listener is removed from its view before the view reference is dropped; the text
    // watcher must be the same instance that was added, or removeTextChangedListener will not find
    // it.
    viewPostSaleClear.setOnClickListener(null);
    viewPostSaleClear = null;
    ((TextView) viewEditSearch).removeTextChangedListener(viewEditSearchTextWatcher);
    viewEditSearchTextWatcher = null;
    viewEditSearch = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewOrderTitle1.setOnClickListener(null);
    viewOrderTitle1 = null;
    viewOrderTitle2.setOnClickListener(null);
    viewOrderTitle2 = null;
    viewOrderTitle3.setOnClickListener(null);
    viewOrderTitle3 = null;
    viewOrderTitle4.setOnClickListener(null);
    viewOrderTitle4 = null;
    viewOrderTitle5.setOnClickListener(null);
    viewOrderTitle5 = null;
    viewOrderTitle6.setOnClickListener(null);
    viewOrderTitle6 = null;
  }
}
