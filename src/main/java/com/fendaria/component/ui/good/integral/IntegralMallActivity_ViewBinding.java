/*
 * Binds IntegralMallActivity's views by id and connects its event handlers: taps on the back and
 * clear icons go to onClick, and each edit of the search box calls afterAmountTextChanged once the
 * text has changed. The constructor stores the three event views and the TextWatcher so that
 * unbind can detach exactly those listeners; the banner, points label, list, refresh layout and
 * scroll view are only assigned. unbind nulls the activity's fields, removes the listeners, and
 * throws if called a second time.
 */
package com.fendaria.component.ui.good.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.fendaria.component.widget.banner.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 积分商城
 *
 */
public class IntegralMallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private IntegralMallActivity target;

  private View viewIvBack;

  private View viewEditSearchIntegral;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher editSearchIntegralTextWatcher;

  private View viewIvIntegralDel;

  @UiThread
  public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_integral, "field 'editSearchIntegral' and method 'afterAmountTextChanged'");
    target.editSearchIntegral = Utils.castView(view, R.id.edit_search_integral, "field 'editSearchIntegral'", EditText.class);
    viewEditSearchIntegral = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty
    // because the activity asked for the after-change callback alone.
    editSearchIntegralTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editSearchIntegralTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_integral_del, "field 'ivIntegralDel' and method 'onClick'");
    target.ivIntegralDel = Utils.castView(view, R.id.iv_integral_del, "field 'ivIntegralDel'", ImageView.class);
    viewIvIntegralDel = view;
    // The back icon and clear icon share onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no handlers, so only the activity's fields are set.
    target.integralMallBanner = Utils.findRequiredViewAsType(source, R.id.integral_mall_banner, "field 'integralMallBanner'", MZBannerView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.llMallBanner = Utils.findRequiredViewAsType(source, R.id.ll_mall_banner, "field 'llMallBanner'", LinearLayout.class);
    target.rlIntegralList = Utils.findRequiredViewAsType(source, R.id.rl_integral_list, "field 'rlIntegralList'", RecyclerView.class);
    target.integralMallRefreshLayout = Utils.findRequiredViewAsType(source, R.id.integral_mall_refresh_layout, "field 'integralMallRefreshLayout'", SmartRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.integral_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    // A second unbind fails here before touching the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.editSearchIntegral = null;
    target.ivIntegralDel = null;
    target.integralMallBanner = null;
    target.tvMyIntegral = null;
    target.llMallBanner = null;
    target.rlIntegralList = null;
    target.integralMallRefreshLayout = null;
    target.mNestedScrollView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    ((TextView) viewEditSearchIntegral).removeTextChangedListener(editSearchIntegralTextWatcher);
    // The watcher is removed above before its reference is dropped; nulling it first would leave
    // the old watcher attached.
    editSearchIntegralTextWatcher = null;
    viewEditSearchIntegral = null;
    viewIvIntegralDel.setOnClickListener(null);
    viewIvIntegralDel = null;
  }
}
