/*
 * Connects MyCardOrderActivity's views and listeners to the layout under source, and undoes this
 * in unbind. The constructor fills five view fields through Utils lookups, which throw if an id is
 * missing or the view has the wrong type. It also attaches debounced click listeners that forward
 * to click or clickTitle, and a TextWatcher that calls afterAmountTextChanged. Every view that
 * gets a listener is kept in a private field, so unbind can detach exactly those listeners before
 * nulling everything. unbind is valid only once per binding.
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

public class MyCardOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here means the binding has already been released.
   */
  private MyCardOrderActivity target;

  /**
   * These views are kept apart from target's fields because search_back and the six tabs have no
   * field in the activity, yet their listeners must still be removed.
   */
  private View viewPostSaleClear;

  private View viewEditSearch;

  private TextWatcher editSearchTextWatcher;

  private View viewSearchBack;

  private View viewOrderTitle1;

  private View viewOrderTitle2;

  private View viewOrderTitle3;

  private View viewOrderTitle4;

  private View viewOrderTitle5;

  private View viewOrderTitle6;

  @UiThread
  public MyCardOrderActivity_ViewBinding(final MyCardOrderActivity target, View source) {
    this.target = target;

    // Reused for each lookup in turn. The listeners close over the final target, not over this
    // variable.
    View view;
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_order_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The description string only feeds the exception message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.post_sale_clear, "field 'mIvClear' and method 'click'");
    target.mIvClear = Utils.castView(view, R.id.post_sale_clear, "field 'mIvClear'", ImageView.class);
    viewPostSaleClear = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'afterAmountTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    viewEditSearch = view;
    // Only afterTextChanged forwards to the activity. The other two callbacks are required by
    // TextWatcher and left empty.
    editSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterAmountTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(editSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'click'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // All six tab buttons route to clickTitle, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.order_title1, "method 'clickTitle'");
    viewOrderTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title2, "method 'clickTitle'");
    viewOrderTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title3, "method 'clickTitle'");
    viewOrderTitle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title4, "method 'clickTitle'");
    viewOrderTitle4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title5, "method 'clickTitle'");
    viewOrderTitle5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title6, "method 'clickTitle'");
    viewOrderTitle6 = view;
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
    MyCardOrderActivity target = this.target;
    // A second unbind throws here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mLayoutTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvClear = null;
    target.mEtSearch = null;

    // Each listener is removed before its stored view is released, so the views stop pointing back
    // to target.
    viewPostSaleClear.setOnClickListener(null);
    viewPostSaleClear = null;
    ((TextView) viewEditSearch).removeTextChangedListener(editSearchTextWatcher);
    // The watcher was removed from the EditText using the same instance that was added, and is
    // only then released.
    editSearchTextWatcher = null;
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
