/*
 * Connects a CommonWebActivity to its web view and top progress bar: the constructor looks both up
 * by id in the source view and assigns them to the activity's fields, and unbind clears those
 * fields and drops the activity reference.
 */
package com.fendaria.component.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mWebView'", WebView.class);
    target.mTopProgressBar = Utils.findRequiredViewAsType(source, R.id.common_top_progress, "field 'mTopProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind finds no target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTopProgressBar = null;
  }
}
