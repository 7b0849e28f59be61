/*
 * Binds the four view fields of SubmitIntegralIntercommunicationPwActivity from a root view and
 * wires the back control to its back method through a debouncing listener. The back view is held
 * here only so unbind can remove its listener. unbind nulls the fields, clears that listener and
 * throws if called a second time.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.PasswordEditText;

public class SubmitIntegralIntercommunicationPwActivity_ViewBinding implements Unbinder {
  private SubmitIntegralIntercommunicationPwActivity target;

  private View backView;

  @UiThread
  public SubmitIntegralIntercommunicationPwActivity_ViewBinding(
      final SubmitIntegralIntercommunicationPwActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_passwordEdt, "field 'mPasswordEditText'", PasswordEditText.class);
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.confirm_pw_next, "field 'mTxtNext'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.mHidePw = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mHidePw'", TextView.class);
    // The back control has only a click method in the activity and no field, so it is found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.confirm_password_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitIntegralIntercommunicationPwActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind is rejected instead of
    // clearing the listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEditText = null;
    target.mTxtNext = null;
    target.tvMessage = null;
    target.mHidePw = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
