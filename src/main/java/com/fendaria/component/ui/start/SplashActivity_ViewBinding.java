/*
 * Looks up SplashActivity's skip button and image view by id and assigns them to its fields, with
 * no click handlers because skipping is wired through an observable in the activity. unbind nulls
 * both fields and throws if run twice.
 */
package com.fendaria.component.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.btnSplash = Utils.findRequiredViewAsType(source, R.id.btn_splash, "field 'btnSplash'", Button.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSplash = null;
    target.imageView = null;
  }
}
