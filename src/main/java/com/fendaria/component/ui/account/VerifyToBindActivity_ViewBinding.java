/*
 * Binds the four views of the verify-to-bind screen to the activity's fields by id and clears them
 * on unbind. No click listeners are set here, because that activity takes its clicks through
 * RxBinding streams.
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

public class VerifyToBindActivity_ViewBinding implements Unbinder {
  private VerifyToBindActivity target;

  @UiThread
  public VerifyToBindActivity_ViewBinding(VerifyToBindActivity target, View source) {
    this.target = target;

    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.verify_phone, "field 'mTxtPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.verify_sms, "field 'mEtCode'", EditText.class);
    target.mTxtGetCode = Utils.findRequiredViewAsType(source, R.id.verify_get_sms, "field 'mTxtGetCode'", TextView.class);
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.verify_next, "field 'mTxtNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyToBindActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPhone = null;
    target.mEtCode = null;
    target.mTxtGetCode = null;
    target.mTxtNext = null;
  }
}
