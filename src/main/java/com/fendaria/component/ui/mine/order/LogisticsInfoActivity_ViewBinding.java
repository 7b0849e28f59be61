/*
 * Binds the five views of the logistics screen to LogisticsInfoActivity's fields by id, and clears
 * them on unbind. No listeners are attached, so unbind only has to null the fields. Every lookup
 * is required: a missing id or a mismatched type makes the constructor fail with the quoted field
 * description. A second unbind throws because target is already null.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target, View source) {
    this.target = target;

    // mTop is a plain View, so no type check or cast is made for it.
    target.mTop = Utils.findRequiredView(source, R.id.logistics_info, "field 'mTop'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logistics_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.logistics_logo, "field 'imageView'", ImageView.class);
    target.mTxtCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'mTxtCompany'", TextView.class);
    target.mTxtSn = Utils.findRequiredViewAsType(source, R.id.logistics_sn, "field 'mTxtSn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mRecyclerView = null;
    target.imageView = null;
    target.mTxtCompany = null;
    target.mTxtSn = null;
  }
}
