/*
 * Connects a CommonWebBActivity's mWebView field to the common_content view found in the source
 * view, and unbind clears that field and the held activity; unbinding a second time throws
 * IllegalStateException because the target reference is already gone.
 */
package com.fendaria.component.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class CommonWebBActivity_ViewBinding implements Unbinder {
  private CommonWebBActivity target;

  @UiThread
  public CommonWebBActivity_ViewBinding(CommonWebBActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
