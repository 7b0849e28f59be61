/*
 * Assigns ApplicationProcessActivity's seven view fields from its layout by id and type, and sets
 * them all back to null in unbind. No listeners are attached, so unbinding only clears fields; it
 * may run once, and a second call throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ApplicationProcessActivity_ViewBinding implements Unbinder {
  private ApplicationProcessActivity target;

  @UiThread
  public ApplicationProcessActivity_ViewBinding(ApplicationProcessActivity target, View source) {
    this.target = target;

    // etPhone is looked up as a TextView to match its declared type, while the other inputs are
    // EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserIdcard = Utils.findRequiredViewAsType(source, R.id.et_user_idcard, "field 'etUserIdcard'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvBuihuicon = Utils.findRequiredViewAsType(source, R.id.tv_buihuicon, "field 'tvBuihuicon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind fail the check above.
    this.target = null;

    target.etPhone = null;
    target.etUserName = null;
    target.etUserIdcard = null;
    target.etAge = null;
    target.etSex = null;
    target.tvRegister = null;
    target.tvBuihuicon = null;
  }
}
