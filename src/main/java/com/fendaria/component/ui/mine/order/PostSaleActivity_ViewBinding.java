/*
 * Connects PostSaleActivity to its layout. It finds each required view under the source view and
 * stores it in the activity's fields. It also attaches listeners that forward clicks to click or
 * clickTitle, and text changes to afterAmountTextChanged. The views that get listeners and the
 * text watcher are kept in fields so unbind can detach exactly what was attached. The constructor
 * binds and unbind tears down, and unbind may run only once.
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

public class PostSaleActivity_ViewBinding implements Unbinder {
  private PostSaleActivity target;

  /**
   * Kept so unbind can remove the text watcher from the same view it was added to.
   */
  private View viewEditSearch;

  private TextWatcher editSearchTextWatcher;

  /**
   * This and the four title view fields each keep a view whose click listener unbind must clear.
   */
  private View viewSaleClear;

  private View viewSaleTitle1;

  private View viewSaleTitle2;

  private View viewSaleTitle3;

  private View viewSaleTitle4;

  /**
   * Each lookup throws if the id is missing, or if the view is not of the requested class. The
   * description strings name the field or method in that error.
   */
  @UiThread
  public PostSaleActivity_ViewBinding(final PostSaleActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.post_sale_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.post_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.post_sale_clear, "field 'mIvClear' and method 'click'");
    target.mIvClear = Utils.castView(view, R.id.post_sale_clear, "field 'mIvClear'", ImageView.class);
    viewSaleClear = view;
    // The debouncing listener suppresses rapid repeated clicks before handing a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'afterAmountTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    viewEditSearch = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    editSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editSearchTextWatcher);
    // The four title buttons bind no field, only a click listener into clickTitle, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.post_sale_title1, "method 'clickTitle'");
    viewSaleTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_sale_title2, "method 'clickTitle'");
    viewSaleTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_sale_title3, "method 'clickTitle'");
    viewSaleTitle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_sale_title4, "method 'clickTitle'");
    viewSaleTitle4 = view;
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
    PostSaleActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's view references. The listeners are then removed
    // from the kept views so they no longer call into the activity.
    target.mLayoutTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvClear = null;
    target.mEtSearch = null;

    viewSaleClear.setOnClickListener(null);
    viewSaleClear = null;
    ((TextView) viewEditSearch).removeTextChangedListener(editSearchTextWatcher);
    editSearchTextWatcher = null;
    viewEditSearch = null;
    viewSaleTitle1.setOnClickListener(null);
    viewSaleTitle1 = null;
    viewSaleTitle2.setOnClickListener(null);
    viewSaleTitle2 = null;
    viewSaleTitle3.setOnClickListener(null);
    viewSaleTitle3 = null;
    viewSaleTitle4.setOnClickListener(null);
    viewSaleTitle4 = null;
  }
}
