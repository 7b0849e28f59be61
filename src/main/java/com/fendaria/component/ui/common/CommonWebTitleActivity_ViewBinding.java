/*
 * Connects a CommonWebTitleActivity to its web view and its title, author and create-time text
 * views, and routes clicks on the back image to the activity's onClick. The constructor looks each
 * view up by id; unbind clears the fields, detaches the click listener and drops the activity, and
 * a second unbind throws.
 */
package com.fendaria.component.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class CommonWebTitleActivity_ViewBinding implements Unbinder {
  private CommonWebTitleActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View backView;

  @UiThread
  public CommonWebTitleActivity_ViewBinding(final CommonWebTitleActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mWebView'", WebView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_base_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvBaseTitle = null;
    target.tvAuthor = null;
    target.tvCreatetime = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
