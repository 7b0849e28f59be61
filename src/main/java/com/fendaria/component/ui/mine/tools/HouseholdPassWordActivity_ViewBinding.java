/*
 * Binds HouseholdPassWordActivity's SpacingTextView field to the view with id stv_code, failing if
 * it is missing or of the wrong type; unbind clears the field and the target reference.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.SpacingTextView;

public class HouseholdPassWordActivity_ViewBinding implements Unbinder {
  private HouseholdPassWordActivity target;

  @UiThread
  public HouseholdPassWordActivity_ViewBinding(HouseholdPassWordActivity target, View source) {
    this.target = target;

    target.stvCode = Utils.findRequiredViewAsType(source, R.id.stv_code, "field 'stvCode'", SpacingTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseholdPassWordActivity target = this.target;
    // Throws if unbind is called again after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvCode = null;
  }
}
