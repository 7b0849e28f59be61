/*
 * Binds an UpdatePasswordActivity to its inflated layout. It fills the activity's seven view
 * fields and sends taps on the two eye icons to the activity's onClick. Each required lookup
 * throws if the id is missing or the view has the wrong type, and the description string names the
 * field for that error. The icon views are looked up as plain View, stored here so their listeners
 * can be removed, and then cast to ImageView for the activity. unbind nulls every field and
 * detaches both listeners. It works only once.
 */
package com.fendaria.component.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  /**
   * The icon views are stored here, in addition to the activity's fields, because unbind clears
   * the activity fields before it removes the listeners.
   */
  private View ivPasswordView;

  private View ivAgainPasswordView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // This description names both the field and the method, so an error message for a missing id
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'onClick'");
    target.ivPassword = Utils.castView(view, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    ivPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, and onClick chooses between the two icons by view.getId().
        target.onClick(v);
      }
    });
    // Views bound in this order, with the listener attached before the remaining fields are
    // filled, are only used after the constructor returns.
    target.tvPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_password_tips, "field 'tvPasswordTips'", TextView.class);
    target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_again_password, "field 'ivAgainPassword' and method 'onClick'");
    target.ivAgainPassword = Utils.castView(view, R.id.iv_again_password, "field 'ivAgainPassword'", ImageView.class);
    ivAgainPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgainPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_again_password_tips, "field 'tvAgainPasswordTips'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second call to unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.ivPassword = null;
    target.tvPasswordTips = null;
    target.etAgainPassword = null;
    target.ivAgainPassword = null;
    target.tvAgainPasswordTips = null;
    target.tvConfirm = null;

    // Both listeners are detached, so the anonymous classes no longer reach the unbound activity.
    ivPasswordView.setOnClickListener(null);
    ivPasswordView = null;
    ivAgainPasswordView.setOnClickListener(null);
    ivAgainPasswordView = null;
  }
}
