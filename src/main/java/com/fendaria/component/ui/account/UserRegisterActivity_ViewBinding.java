/*
 * Looks up each view of the registration screen inside the given root view and stores it in the
 * matching field of the target activity. Five of those views also get a debounced click listener
 * that forwards to the activity's single onClick. The constructor must run before the activity
 * reads any of those fields. unbind then clears every field and detaches the five listeners, after
 * which this object cannot be used again.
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

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how unbind detects a second call.
   */
  private UserRegisterActivity target;

  /**
   * Views that were given a click listener, kept here because unbind nulls the activity's own
   * fields before it removes the listeners.
   */
  private View ivAgainPasswordView;

  private View cbAgreementView;

  private View ivPasswordView;

  private View tvAgreementView;

  private View verifyGetSmsView;

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is not in the layout or
    // the view has another type, so a layout mismatch fails at bind time instead of causing a
    // later null.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Views with a click handler are found once and then cast, so the same View instance is both
    // the field value and the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'onClick'");
    target.ivPassword = Utils.castView(view, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    ivPasswordView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still pending, so
    // a double tap calls onClick once; all five views share that one onClick, which has to tell
    // them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.etRecommenderPhone = Utils.findRequiredViewAsType(source, R.id.et_recommender_phone, "field 'etRecommenderPhone'", EditText.class);
    target.tvRecommenderPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_recommender_phone_tips, "field 'tvRecommenderPhoneTips'", TextView.class);
    target.etVerifySms = Utils.findRequiredViewAsType(source, R.id.et_verify_sms, "field 'etVerifySms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_get_sms, "field 'verifyGetSms' and method 'onClick'");
    target.verifyGetSms = Utils.castView(view, R.id.verify_get_sms, "field 'verifyGetSms'", TextView.class);
    verifyGetSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVerifySmsTips = Utils.findRequiredViewAsType(source, R.id.tv_verify_sms_tips, "field 'tvVerifySmsTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    // The agreement box must be an ImageView in the layout, not a CheckBox, so any checked look
    // comes from what onClick does with it.
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", ImageView.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvRegister is bound with no click listener in this class.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    // A second unbind throws instead of doing nothing, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHeader = null;
    target.etPhone = null;
    target.tvPhoneTips = null;
    target.etPassword = null;
    target.ivPassword = null;
    target.tvPasswordTips = null;
    target.etAgainPassword = null;
    target.ivAgainPassword = null;
    target.tvAgainPasswordTips = null;
    target.etRecommenderPhone = null;
    target.tvRecommenderPhoneTips = null;
    target.etVerifySms = null;
    target.verifyGetSms = null;
    target.tvVerifySmsTips = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvRegister = null;

    // Listeners are removed through the kept View references because the target's fields were
    // cleared above; this also drops each anonymous listener's reference to the activity.
    ivPasswordView.setOnClickListener(null);
    ivPasswordView = null;
    ivAgainPasswordView.setOnClickListener(null);
    ivAgainPasswordView = null;
    verifyGetSmsView.setOnClickListener(null);
    verifyGetSmsView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
