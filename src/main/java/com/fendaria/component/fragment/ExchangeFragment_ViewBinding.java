/*
 * Connects ExchangeFragment's annotated fields to views in its inflated layout and sends clicks on
 * the login button to the fragment's onClick. The constructor looks up each view by id and fails
 * if one is missing or has the wrong type. unbind clears every field and detaches the click
 * listener. It may run only once, and a second call throws.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  /**
   * Kept here so unbind can remove the listener after the fragment's own emptyBtn field has been
   * cleared.
   */
  private View emptyBtnView;

  @UiThread
  public ExchangeFragment_ViewBinding(final ExchangeFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    // A single lookup serves both the field and the click handler, and the description names both
    // so that a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn' and method 'onClick'");
    target.emptyBtn = Utils.castView(view, R.id.empty_btn, "field 'emptyBtn'", TextView.class);
    emptyBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    // Nulling target below marks the binding as used, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStatusBar = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyBtn = null;
    target.viewEmpty = null;
    target.webView = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
  }
}
