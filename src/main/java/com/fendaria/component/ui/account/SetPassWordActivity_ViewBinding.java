/*
 * Looks up SetPassWordActivity's password editor, Next button and mHidePw view by id, and wires
 * the back view to its back method through a debouncing click listener. unbind clears those fields
 * and the listener, and throws if the bindings were already cleared.
 */
package com.fendaria.component.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.PasswordEditText;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  private View backView;

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'mPasswordEditText'", PasswordEditText.class);
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.set_pw_next, "field 'mTxtNext'", TextView.class);
    target.mHidePw = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'mHidePw'", TextView.class);
    // The back view is bound only for its click, so no activity field holds it; backView keeps it
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.set_password_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEditText = null;
    target.mTxtNext = null;
    target.mHidePw = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
