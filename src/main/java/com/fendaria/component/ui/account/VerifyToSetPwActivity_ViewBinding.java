/*
 * Binds the four views of the set-password verify screen to the activity's fields. Clicks on the
 * get-code view go through a debounced listener to the activity's click method. That view is also
 * kept in its own field, so unbind, which nulls the activity's fields first, can still detach the
 * listener. After unbind the target is null and a further call throws.
 */
package com.fendaria.component.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class VerifyToSetPwActivity_ViewBinding implements Unbinder {
  private VerifyToSetPwActivity target;

  private View getCodeView;

  @UiThread
  public VerifyToSetPwActivity_ViewBinding(final VerifyToSetPwActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_verify_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verify_sms, "field 'mEtCode'", EditText.class);
    // The get-code view is found once and then cast, so the field and the listener share one View
    // instance.
    view = Utils.findRequiredView(source, R.id.verify_get_sms, "field 'mTxtGetCode' and method 'click'");
    target.mTxtGetCode = Utils.castView(view, R.id.verify_get_sms, "field 'mTxtGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.verify_next, "field 'mTxtNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyToSetPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTxtGetCode = null;
    target.mTxtNext = null;

    // Removing the listener through the kept reference drops the anonymous listener's hold on the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
