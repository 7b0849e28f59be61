/*
 * Binds five PromotionActivity views into its fields and sends clicks on the doubt and share
 * buttons to clickDoubt, which tells them apart by id. unbind nulls the fields and removes both
 * listeners, and it throws if called a second time.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View doubtView;

  private View shareView;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and type-checks in one call, and throws with the field
    // description if the view is missing or of the wrong type.
    target.mTopImg = Utils.findRequiredViewAsType(source, R.id.want_top_img, "field 'mTopImg'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.want_head, "field 'head'", CircleImageView.class);
    // The two middle views are bound as plain View, so no cast is needed.
    target.mMiddleView = Utils.findRequiredView(source, R.id.want_middle, "field 'mMiddleView'");
    target.mMiddleViewCode = Utils.findRequiredView(source, R.id.want_middle_code, "field 'mMiddleViewCode'");
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.want_money_qr_code, "field 'mIvQrCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.want_money_doubt, "method 'clickDoubt'");
    doubtView = view;
    // The debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDoubt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_share, "method 'clickDoubt'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDoubt(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionActivity target = this.target;
    // Unbinding twice throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImg = null;
    target.head = null;
    target.mMiddleView = null;
    target.mMiddleViewCode = null;
    target.mIvQrCode = null;

    doubtView.setOnClickListener(null);
    doubtView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
