/*
 * Connects RefundDetailActivity's @BindView fields to the views in its layout and disconnects them
 * again. The constructor finds each id under the given root view and assigns it to the matching
 * activity field. unbind nulls those same nine fields.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and null once unbound.
   */
  private RefundDetailActivity target;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type, so a layout mismatch fails right here at bind time.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.refund_image, "field 'mIvLogo'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.refund_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'mTxtType'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.order_goods_count, "field 'mTxtCount'", TextView.class);
    target.mTxtRefundPrice = Utils.findRequiredViewAsType(source, R.id.refund_detail_price, "field 'mTxtRefundPrice'", TextView.class);
    target.mTxtHuob = Utils.findRequiredViewAsType(source, R.id.refund_detail_huob, "field 'mTxtHuob'", TextView.class);
    target.mTxtSubmit = Utils.findRequiredViewAsType(source, R.id.refund_submit, "field 'mTxtSubmit'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, view fields read null, which is why the activity's WebView lifecycle methods
    // check mWebView before use.
    target.mIvLogo = null;
    target.mTxtTitle = null;
    target.mTxtType = null;
    target.mTxtPrice = null;
    target.mTxtCount = null;
    target.mTxtRefundPrice = null;
    target.mTxtHuob = null;
    target.mTxtSubmit = null;
    target.mWebView = null;
  }
}
