/*
 * Connects PointPaymentActivity's six view fields to the views with matching ids under source and
 * clears them again in unbind. It attaches no click listeners, so unbind only has to null the
 * fields.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class PointPaymentActivity_ViewBinding implements Unbinder {
  private PointPaymentActivity target;

  /**
   * Runs on the main thread. Each lookup throws if its id is missing or its view has the wrong
   * class, so the layout must contain all six views.
   */
  @UiThread
  public PointPaymentActivity_ViewBinding(PointPaymentActivity target, View source) {
    this.target = target;

    target.wantTopImg = Utils.findRequiredViewAsType(source, R.id.want_top_img, "field 'wantTopImg'", ImageView.class);
    target.wantMoneyQrCode = Utils.findRequiredViewAsType(source, R.id.want_money_qr_code, "field 'wantMoneyQrCode'", ImageView.class);
    target.wantMoneyDoubt = Utils.findRequiredViewAsType(source, R.id.want_money_doubt, "field 'wantMoneyDoubt'", ImageView.class);
    target.wantMiddleCode = Utils.findRequiredViewAsType(source, R.id.want_middle_code, "field 'wantMiddleCode'", RelativeLayout.class);
    target.wantHead = Utils.findRequiredViewAsType(source, R.id.want_head, "field 'wantHead'", CircleImageView.class);
    target.wantMiddle = Utils.findRequiredViewAsType(source, R.id.want_middle, "field 'wantMiddle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointPaymentActivity target = this.target;
    // Clearing target first makes a second unbind throw here rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wantTopImg = null;
    target.wantMoneyQrCode = null;
    target.wantMoneyDoubt = null;
    target.wantMiddleCode = null;
    target.wantHead = null;
    target.wantMiddle = null;
  }
}
