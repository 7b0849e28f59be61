/*
 * Binds ClassifyFragment's six view fields to views in its inflated layout. The constructor looks
 * up each view by id and checks its type. unbind nulls the fields again. No listeners are wired
 * here, so unbind only clears references, and it works only once.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // A missing id throws at bind time with the named field in the message, rather than leaving a
    // null field.
    target.mStatusView = Utils.findRequiredView(source, R.id.fragment_status_class_bar, "field 'mStatusView'");
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_recycler, "field 'mRightRecyclerView'", RecyclerView.class);
    target.ivAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.llData = null;
    target.mLeftRecyclerView = null;
    target.mRightRecyclerView = null;
    target.ivAdvertisement = null;
    target.viewFlipper = null;
  }
}
