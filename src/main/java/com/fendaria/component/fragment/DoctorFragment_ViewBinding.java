/*
 * Binds DoctorFragment's single web-view field to its layout, checking the view's type. unbind
 * clears it, and a second unbind throws.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.web.GoodsDetailsWebView;

public class DoctorFragment_ViewBinding implements Unbinder {
  private DoctorFragment target;

  @UiThread
  public DoctorFragment_ViewBinding(DoctorFragment target, View source) {
    this.target = target;

    target.mGoodsDetailsWebView = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_web, "field 'mGoodsDetailsWebView'", GoodsDetailsWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail at the check above.
    this.target = null;

    target.mGoodsDetailsWebView = null;
  }
}
