/*
 * Wires AccountSafeActivity to its layout. The constructor finds the four text rows and the three
 * clickable rows in the source view, and routes each clickable row's taps to target.click. unbind
 * undoes this and may run only once, because a second call finds target already null and throws.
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

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * The three clickable rows (change phone, change password, bind WeChat, in field order) are kept
   * only so unbind can remove their listeners.
   */
  private View view2131296274;

  private View view2131296275;

  private View view2131296273;

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type; the quoted string
    // names the field in that error message.
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.account_safe_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtPhonePre = Utils.findRequiredViewAsType(source, R.id.account_safe_phone_pre, "field 'mTxtPhonePre'", TextView.class);
    target.mTxtWx = Utils.findRequiredViewAsType(source, R.id.account_safe_wx, "field 'mTxtWx'", TextView.class);
    target.mTxtPayPass = Utils.findRequiredViewAsType(source, R.id.account_safe_pay_pass, "field 'mTxtPayPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_safe_change_phone, "method 'click'");
    view2131296274 = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has handled, so a quick
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_change_pw, "method 'click'");
    view2131296275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_bind_wx, "method 'click'");
    view2131296273 = view;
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
    AccountSafeActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPhone = null;
    target.mTxtPhonePre = null;
    target.mTxtWx = null;
    target.mTxtPayPass = null;

    // Listeners are cleared so the views no longer reference the activity once it is unbound.
    view2131296274.setOnClickListener(null);
    view2131296274 = null;
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
    view2131296273.setOnClickListener(null);
    view2131296273 = null;
  }
}
