package com.fendaria.component.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

/**
 * Binds MessageActivity's six text fields and sends clicks on the three category rows to
 * click(View).
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View viewMessageSystem;

  private View viewMessageSub;

  private View viewMessageNotify;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // error message names the field.
    target.mTxtSubContent = Utils.findRequiredViewAsType(source, R.id.message_sub_content, "field 'mTxtSubContent'", TextView.class);
    target.mTxtSubCount = Utils.findRequiredViewAsType(source, R.id.message_sub_count, "field 'mTxtSubCount'", TextView.class);
    target.mTxtNotifyContent = Utils.findRequiredViewAsType(source, R.id.message_notify_content, "field 'mTxtNotifyContent'", TextView.class);
    target.mTxtNotifyCount = Utils.findRequiredViewAsType(source, R.id.message_notify_count, "field 'mTxtNotifyCount'", TextView.class);
    target.mTxtSystemContent = Utils.findRequiredViewAsType(source, R.id.message_system_content, "field 'mTxtSystemContent'", TextView.class);
    target.mTxtSystemCount = Utils.findRequiredViewAsType(source, R.id.message_system_count, "field 'mTxtSystemCount'", TextView.class);
    // The row views are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.message_system, "method 'click'");
    viewMessageSystem = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_sub, "method 'click'");
    viewMessageSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_notify, "method 'click'");
    viewMessageNotify = view;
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
    MessageActivity target = this.target;
    // A second unbind throws. The target is cleared first, so a repeat call still throws even if a
    // later step here fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSubContent = null;
    target.mTxtSubCount = null;
    target.mTxtNotifyContent = null;
    target.mTxtNotifyCount = null;
    target.mTxtSystemContent = null;
    target.mTxtSystemCount = null;

    viewMessageSystem.setOnClickListener(null);
    viewMessageSystem = null;
    viewMessageSub.setOnClickListener(null);
    viewMessageSub = null;
    viewMessageNotify.setOnClickListener(null);
    viewMessageNotify = null;
  }
}
