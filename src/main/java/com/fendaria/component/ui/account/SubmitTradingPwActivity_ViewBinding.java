/*
 * Binds a SubmitTradingPwActivity to its inflated layout and removes that binding again. The
 * constructor finds four required views by id, stores them in the activity's fields as
 * PasswordEditText or TextView, and attaches a debounced click listener to the back control that
 * calls target.back(). unbind clears those fields and detaches the listener. It works only once,
 * and a second call throws.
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

/**
 * 提交交易密码
 */
public class SubmitTradingPwActivity_ViewBinding implements Unbinder {
  private SubmitTradingPwActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back control. The activity does not
   * keep this view in a field of its own.
   */
  private View backView;

  @UiThread
  public SubmitTradingPwActivity_ViewBinding(final SubmitTradingPwActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_passwordEdt, "field 'mPasswordEditText'", PasswordEditText.class);
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.confirm_pw_next, "field 'mTxtNext'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source,R.id.tv_message,"field 'tvMessage'",TextView.class);
    target.mHidePw = Utils.findRequiredViewAsType(source,R.id.confirm_password,"field 'mHidePw'",TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_password_back, "method 'back'");
    backView = view;
    // A DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of taps
    // calls back() once.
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
    SubmitTradingPwActivity target = this.target;
    // Calling unbind a second time fails at this line, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEditText = null;
    target.mTxtNext = null;
    target.tvMessage = null;
    target.mHidePw = null;

    // Removing the listener stops the anonymous class from holding the unbound activity through
    // the back view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
