/*
 * Looks up each view of NowMyPointsOrderActivity by id in the given root, casts it and stores it
 * in the matching field, and routes clicks on the agreement icon and text to the activity's
 * onClick. unbind reverses this: it nulls the fields and removes both listeners, and it may be
 * called only once.
 */
package com.fendaria.component.ui.mine.pointsorder;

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

public class NowMyPointsOrderActivity_ViewBinding implements Unbinder {
  private NowMyPointsOrderActivity target;

  /**
   * This and viewTvAgreement are kept only so unbind can detach their click listeners.
   */
  private View viewCbAgreement;

  private View viewTvAgreement;

  @UiThread
  public NowMyPointsOrderActivity_ViewBinding(final NowMyPointsOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etUserIdcard = Utils.findRequiredViewAsType(source, R.id.et_user_idcard, "field 'etUserIdcard'", EditText.class);
    target.etUse = Utils.findRequiredViewAsType(source, R.id.et_use, "field 'etUse'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // findRequiredView then castView uses one lookup for both the field and the listener; a
    // missing id or a wrong view type fails here, with the given description in the message.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", ImageView.class);
    viewCbAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowMyPointsOrderActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPhone = null;
    target.etSex = null;
    target.etUserIdcard = null;
    target.etUse = null;
    target.etRemark = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvRegister = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer hold it.
    viewCbAgreement.setOnClickListener(null);
    viewCbAgreement = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
