/*
 * Binds MyPointsOrderActivity's view fields and its event handlers. The back and clear icons
 * forward clicks to click, the three tab buttons forward to clickTitle, and a text watcher passes
 * each finished edit of the search box to afterAmountTextChanged. Every lookup is required and
 * type-checked, so a missing id or a wrong view class fails at binding. unbind nulls the fields,
 * detaches every listener and the watcher, and can run only once.
 */
package com.fendaria.component.ui.mine.pointsorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPointsOrderActivity_ViewBinding implements Unbinder {
  private MyPointsOrderActivity target;

  /**
   * Views that received a listener are kept here, so unbind can still detach from them after the
   * target's fields are nulled.
   */
  private View searchBackView;

  private View editSearchView;

  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher editSearchTextWatcher;

  private View postSaleClearView;

  private View orderTitle1View;

  private View orderTitle2View;

  private View orderTitle3View;

  @UiThread
  public MyPointsOrderActivity_ViewBinding(MyPointsOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, as the description string states.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'click'");
    target.searchBack = Utils.castView(view, R.id.search_back, "field 'searchBack'", ImageView.class);
    searchBackView = view;
    // ButterKnife's debouncing listener forwards the tap to click through doClick. All five
    // clickable views use this listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'afterAmountTextChanged'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    editSearchTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAmountTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(editSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.post_sale_clear, "field 'postSaleClear' and method 'click'");
    target.postSaleClear = Utils.castView(view, R.id.post_sale_clear, "field 'postSaleClear'", ImageView.class);
    postSaleClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title1, "field 'orderTitle1' and method 'clickTitle'");
    target.orderTitle1 = Utils.castView(view, R.id.order_title1, "field 'orderTitle1'", Button.class);
    orderTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title2, "field 'orderTitle2' and method 'clickTitle'");
    target.orderTitle2 = Utils.castView(view, R.id.order_title2, "field 'orderTitle2'", Button.class);
    orderTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title3, "field 'orderTitle3' and method 'clickTitle'");
    target.orderTitle3 = Utils.castView(view, R.id.order_title3, "field 'orderTitle3'", Button.class);
    orderTitle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    // These three views have no handlers, so they are only looked up and cast.
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", LinearLayout.class);
    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.my_order_recycler_view, "field 'rvMyOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_order_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsOrderActivity target = this.target;
    // A second unbind throws, because the listeners and views are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBack = null;
    target.editSearch = null;
    target.postSaleClear = null;
    target.orderTitle1 = null;
    target.orderTitle2 = null;
    target.orderTitle3 = null;
    target.orderTitle = null;
    target.rvMyOrder = null;
    target.mRefreshLayout = null;

    // Listeners are removed from the kept views, since the target's fields were already set to
    // null above.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    ((TextView) editSearchView).removeTextChangedListener(editSearchTextWatcher);
    editSearchTextWatcher = null;
    editSearchView = null;
    postSaleClearView.setOnClickListener(null);
    postSaleClearView = null;
    orderTitle1View.setOnClickListener(null);
    orderTitle1View = null;
    orderTitle2View.setOnClickListener(null);
    orderTitle2View = null;
    orderTitle3View.setOnClickListener(null);
    orderTitle3View = null;
  }
}
