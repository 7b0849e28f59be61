/*
 * Connects BindPhoneActivity to its layout by finding both inputs, the Get-code text and the Next
 * text, and sends Get-code taps to target.click. Next gets no listener here, because the
 * activity's Rx subscription handles its taps. unbind clears the fields and the listener, and
 * throws if it is called a second time.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131296365;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_bind_sms, "field 'mEtCode'", EditText.class);
    // One lookup serves both the field and the click binding; the view is cast to TextView after
    // it is found.
    view = Utils.findRequiredView(source, R.id.bind_get_sms, "field 'mTxtGetCode' and method 'click'");
    target.mTxtGetCode = Utils.castView(view, R.id.bind_get_sms, "field 'mTxtGetCode'", TextView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.bind_phone_next, "field 'mTxtNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTxtGetCode = null;
    target.mTxtNext = null;

    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
