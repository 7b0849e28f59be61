/*
 * Fills MoneyActivity's three text fields and its WebView from views found by id under the given
 * root. On unbind it nulls those fields and its own target, so it can be unbound only once.
 */
package com.fendaria.component.ui.mine.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target, View source) {
    this.target = target;

    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.money_tips, "field 'mTxtTips'", TextView.class);
    target.mTxtMoneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'mTxtMoneyNum'", TextView.class);
    target.mTxtMoneyTitle = Utils.findRequiredViewAsType(source, R.id.money_title, "field 'mTxtMoneyTitle'", TextView.class);
    // The WebView is looked up under the id common_content rather than a money-specific id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTips = null;
    target.mTxtMoneyNum = null;
    target.mTxtMoneyTitle = null;
    target.mWebView = null;
  }
}
