/*
 * Connects InterworkingAccountAuthorizationActivity's annotated fields and click handler to the
 * views under a given root. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the activity. It also attaches debouncing click listeners to the
 * select icon and label, and both forward to the activity's onClick. unbind reverses this by
 * clearing the fields and the two listeners, and it may run only once.
 */
package com.fendaria.component.ui.mine.intercommunication;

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

public class InterworkingAccountAuthorizationActivity_ViewBinding implements Unbinder {
  private InterworkingAccountAuthorizationActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's own field has been
   * nulled.
   */
  private View ivSelectView;

  private View tvSelectView;

  @UiThread
  public InterworkingAccountAuthorizationActivity_ViewBinding(
      final InterworkingAccountAuthorizationActivity target, View source) {
    this.target = target;

    View view;
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // The listener forwards the tap to onClick, where the view id selects the toggle branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConsentAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_consent_authorization, "field 'tvConsentAuthorization'", TextView.class);
    target.tvContentRule = Utils.findRequiredViewAsType(source, R.id.tv_content_rule, "field 'tvContentRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterworkingAccountAuthorizationActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone = null;
    target.tvUserPhone = null;
    target.ivSelect = null;
    target.tvSelect = null;
    target.tvConsentAuthorization = null;
    target.tvContentRule = null;

    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
