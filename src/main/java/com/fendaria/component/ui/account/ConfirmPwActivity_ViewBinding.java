/*
 * Attaches ConfirmPwActivity's password field, Next text and mirror text from the layout, and
 * routes taps on the back view to target.back. Next and the password field get no listener here,
 * because the activity adds those itself. unbind nulls the three fields, detaches the back
 * listener and throws if the bindings were already cleared.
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

public class ConfirmPwActivity_ViewBinding implements Unbinder {
  private ConfirmPwActivity target;

  /**
   * Back view, kept only so unbind can remove its listener.
   */
  private View view2131296458;

  @UiThread
  public ConfirmPwActivity_ViewBinding(final ConfirmPwActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_passwordEdt, "field 'mPasswordEditText'", PasswordEditText.class);
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.confirm_pw_next, "field 'mTxtNext'", TextView.class);
    target.mHidePw = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mHidePw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_password_back, "method 'back'");
    view2131296458 = view;
    // Debounced, so two quick taps call back once.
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
    ConfirmPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEditText = null;
    target.mTxtNext = null;
    target.mHidePw = null;

    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
