/*
 * The constructor looks up each required view in source and assigns three TextView fields on the
 * target. It also gives ten views a DebouncingOnClickListener that forwards the tapped view to
 * target.click. The clickable views are kept in private fields so that unbind can remove their
 * listeners. unbind clears the target first, then the three fields, then each listener. A second
 * call throws, so unbind may run at most once. A missing view, or one of the wrong type, makes the
 * Utils lookup throw, and the message names the field or method.
 */
package com.fendaria.component.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

/**
 * Binds SettingActivity's version, cache and login texts and sends clicks on its ten rows to
 * click(View); unbind detaches the listeners and clears the fields.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. The null check on it is what makes a second unbind fail.
   */
  private SettingActivity target;

  private View viewSettingLoginTxt;
  private View viewSettingClear;
  private View viewSettingAboutUs;
  private View viewSettingLogout;
  private View viewSettingShare;
  private View viewSettingAddress;
  private View viewSettingFeedback;
  private View viewUpdatePassword;
  private View viewPrivacyPolicy;
  private View viewServiceAgreement;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before that view is saved in its own field.
    View view;
    target.mTVersion = Utils.findRequiredViewAsType(source, R.id.setting_version_txt, "field 'mTVersion'", TextView.class);
    target.mTxtMemory = Utils.findRequiredViewAsType(source, R.id.setting_cache_txt, "field 'mTxtMemory'", TextView.class);
    // This row has no field on the target; it only routes clicks.
    view = Utils.findRequiredView(source, R.id.setting_clear, "method 'click'");
    viewSettingClear = view;
    // The debouncing listener ignores further taps until the one just handled has run, so a double
    // tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The login text is both a field and a click target, so one lookup serves both. The
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.setting_login_txt, "field 'mTxtLogin' and method 'click'");
    // castView checks that the found view is a TextView before assigning it.
    target.mTxtLogin = Utils.castView(view, R.id.setting_login_txt, "field 'mTxtLogin'", TextView.class);
    viewSettingLoginTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'click'");
    viewSettingAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'click'");
    viewSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_share, "method 'click'");
    viewSettingShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_address, "method 'click'");
    viewSettingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'click'");
    viewSettingFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_password, "method 'click'");
    viewUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'click'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'click'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released before any field is touched.
    this.target = null;

    // Drops the activity's references to the three bound TextViews.
    target.mTVersion = null;
    target.mTxtMemory = null;
    target.mTxtLogin = null;

    // Removing the listener leaves the view holding no reference to the activity through it. The
    // view is then dropped.
    viewSettingClear.setOnClickListener(null);
    viewSettingClear = null;
    viewSettingLoginTxt.setOnClickListener(null);
    viewSettingLoginTxt = null;
    viewSettingAboutUs.setOnClickListener(null);
    viewSettingAboutUs = null;
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;
    viewSettingShare.setOnClickListener(null);
    viewSettingShare = null;
    viewSettingAddress.setOnClickListener(null);
    viewSettingAddress = null;
    viewSettingFeedback.setOnClickListener(null);
    viewSettingFeedback = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
  }
}
