/*
 * Resolves the five form views of AuthorizedRealNameActivity by id from the given root and assigns
 * them to its fields. It fails with an exception naming the field when a view is missing or of
 * another type. unbind nulls those fields and the stored target.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class AuthorizedRealNameActivity_ViewBinding implements Unbinder {
  private AuthorizedRealNameActivity target;

  @UiThread
  public AuthorizedRealNameActivity_ViewBinding(AuthorizedRealNameActivity target, View source) {
    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizedRealNameActivity target = this.target;
    // Because target is cleared below, a second unbind call fails here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etCardId = null;
    target.etBankCard = null;
    target.tvPhone = null;
    target.tvSubmit = null;
  }
}
