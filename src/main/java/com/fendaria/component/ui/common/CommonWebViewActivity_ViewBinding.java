/*
 * Connects a CommonWebViewActivity's wvContent field to the CommonWebView found by id in the
 * source view; unbind clears that field and drops the activity, and calling it again throws
 * IllegalStateException since the reference is already null.
 */
package com.fendaria.component.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.CommonWebView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    target.wvContent = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'wvContent'", CommonWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
  }
}
