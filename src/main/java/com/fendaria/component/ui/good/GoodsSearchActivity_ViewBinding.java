/*
 * Binds the search screen's views into a GoodsSearchActivity and wires its click handling. The
 * constructor looks up each required view in the given source by resource id and stores it in the
 * matching activity field. Six of those views also get a debouncing listener that forwards to the
 * activity's click method, and those six are kept in fields here. unbind may run only once: it
 * clears the activity's fields, then detaches the six listeners through the views stored here.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private GoodsSearchActivity target;

  /**
   * Holds the search box so unbind can remove its listener later; the other view fields below do
   * the same for their own views.
   */
  private View viewEditSearch;

  private View viewClearEditSearch;

  private View viewSearchDeleteHistory;

  private View viewSearchBack;

  private View viewSearchImg;

  private View viewSearchCancel;

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted text names the field in that message.
    target.searchCondition = Utils.findRequiredView(source, R.id.search_condition, "field 'searchCondition'");
    target.mHistoryLabel = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mHistoryLabel'", LabelLayoutView.class);
    target.mHotLabel = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'mHotLabel'", LabelLayoutView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'click'");
    // castView throws if the view found under this id is not an EditText.
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    viewEditSearch = view;
    // ButterKnife's DebouncingOnClickListener filters near-simultaneous clicks before calling
    // doClick. Every listener in this constructor passes the tapped view to the same click method,
    // so that method gets the view to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_search_key, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycler_search_result, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.search_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioCount = Utils.findRequiredViewAsType(source, R.id.search_count, "field 'mRadioCount'", RadioButton.class);
    target.mRadioPrice = Utils.findRequiredViewAsType(source, R.id.search_price, "field 'mRadioPrice'", RadioButton.class);
    target.mRadioTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'mRadioTime'", RadioButton.class);
    // Typed lookups throw both when the id is missing and when the view is not of the requested
    // class, here SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'click'");
    target.searchBack = Utils.castView(view, R.id.search_back, "field 'searchBack'", ImageView.class);
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'click'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // searchBaseLine, like searchCondition, is kept as a plain View with no cast.
    target.searchBaseLine = Utils.findRequiredView(source, R.id.search_base_line, "field 'searchBaseLine'");
    view = Utils.findRequiredView(source, R.id.search_delete_history, "field 'searchDeleteHistory' and method 'click'");
    target.searchDeleteHistory = Utils.castView(view, R.id.search_delete_history, "field 'searchDeleteHistory'", ImageView.class);
    viewSearchDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.searchAll = Utils.findRequiredViewAsType(source, R.id.search_all, "field 'searchAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'click'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit_search, "field 'clearEditSearch' and method 'click'");
    target.clearEditSearch = Utils.castView(view, R.id.clear_edit_search, "field 'clearEditSearch'", ImageView.class);
    viewClearEditSearch = view;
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
    // Copying to a local first lets the field be nulled before the activity's fields are cleared
    // through the local.
    GoodsSearchActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads any of these fields gets null.
    target.searchCondition = null;
    target.mHistoryLabel = null;
    target.mHotLabel = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mRecyclerViewResult = null;
    target.searchResult = null;
    target.mRadioGroup = null;
    target.mRadioCount = null;
    target.mRadioPrice = null;
    target.mRadioTime = null;
    target.mRefreshLayout = null;
    target.searchBack = null;
    target.searchCancel = null;
    target.searchBaseLine = null;
    target.searchDeleteHistory = null;
    target.searchAll = null;
    target.searchImg = null;
    target.clearEditSearch = null;

    // Listeners are removed through the view references kept in this class, because the activity's
    // fields were nulled just above.
    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchDeleteHistory.setOnClickListener(null);
    viewSearchDeleteHistory = null;
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
    viewClearEditSearch.setOnClickListener(null);
    viewClearEditSearch = null;
  }
}
