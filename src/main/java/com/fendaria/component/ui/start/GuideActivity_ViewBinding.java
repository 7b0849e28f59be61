/*
 * Binds GuideActivity's start button and banner from the inflated layout and sends debounced
 * clicks on the button to click. unbind clears both fields and the button listener, and throws if
 * the bindings were already cleared.
 */
package com.fendaria.component.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.banner.MZBannerView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View startView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'start' and method 'click'");
    target.start = Utils.castView(view, R.id.guide_btn, "field 'start'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.guide, "field 'mBanner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.mBanner = null;

    // The stored view is used because target.start has already been set to null.
    startView.setOnClickListener(null);
    startView = null;
  }
}
