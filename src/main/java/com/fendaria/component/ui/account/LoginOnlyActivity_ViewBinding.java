/*
 * Binds LoginOnlyActivity's views and routes taps on login_agreement and login_back to its click
 * method. login_agreement is both a field and a click target; login_back is click-only, so it is
 * held only in viewLoginBack. unbind clears the fields and detaches both listeners.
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

public class LoginOnlyActivity_ViewBinding implements Unbinder {
  private LoginOnlyActivity target;

  /**
   * The two view references are kept only so that unbind can remove their click listeners.
   */
  private View viewLoginAgreement;

  private View viewLoginBack;

  @UiThread
  public LoginOnlyActivity_ViewBinding(final LoginOnlyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_agreement, "field 'mTxtAgreement' and method 'click'");
    target.mTxtAgreement = Utils.castView(view, R.id.login_agreement, "field 'mTxtAgreement'", TextView.class);
    viewLoginAgreement = view;
    // DebouncingOnClickListener passes each accepted tap to click along with the tapped view,
    // whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLoginByWx = Utils.findRequiredView(source, R.id.to_login, "field 'mLoginByWx'");
    target.mLogoLogin = Utils.findRequiredView(source, R.id.to_login_t, "field 'mLogoLogin'");
    view = Utils.findRequiredView(source, R.id.login_back, "method 'click'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOnlyActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAgreement = null;
    target.mLoginByWx = null;
    target.mLogoLogin = null;

    viewLoginAgreement.setOnClickListener(null);
    viewLoginAgreement = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
