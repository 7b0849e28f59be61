/*
 * Wires ApplyRefundActivity's image and three text views to views found by id in the source view,
 * and sends taps on the refund and exchange buttons to the activity's click method, which tells
 * them apart by view id. Each lookup fails if its id is missing. unbind clears the four fields and
 * both listeners and throws if called a second time.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  /**
   * Both button views are kept so unbind can remove their listeners.
   */
  private View exchangeView;

  private View refundView;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.refund_image, "field 'mIvLogo'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.refund_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'mTxtType'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'mTxtPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_to_refund, "method 'click'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; click switches on its id to pick the route.
        target.click(p0);
      }
    });
    // view is reused for the second button once the first has been stored in refundView.
    view = Utils.findRequiredView(source, R.id.apply_to_exchange, "method 'click'");
    exchangeView = view;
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
    ApplyRefundActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTxtTitle = null;
    target.mTxtType = null;
    target.mTxtPrice = null;

    refundView.setOnClickListener(null);
    refundView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
