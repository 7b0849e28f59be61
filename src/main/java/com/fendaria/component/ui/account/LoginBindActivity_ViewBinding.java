/*
 * Finds the four views of LoginBindActivity by id in the given root and stores them in its fields;
 * unbind clears those fields again.
 */
package com.fendaria.component.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  @UiThread
  public LoginBindActivity_ViewBinding(LoginBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the stated type, and
    // the quoted field name goes into the message.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_verify_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verify_sms, "field 'mEtCode'", EditText.class);
    target.mTxtGetCode = Utils.findRequiredViewAsType(source, R.id.verify_get_sms, "field 'mTxtGetCode'", TextView.class);
    target.mTxtSubmit = Utils.findRequiredViewAsType(source, R.id.verify_submit, "field 'mTxtSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTxtGetCode = null;
    target.mTxtSubmit = null;
  }
}
