/*
 * Binds the place list's RecyclerView onto the activity's field and makes the relocate view call
 * the activity's no-argument click() handler. unbind clears the field and removes the listener,
 * and a second call throws because the target is already gone.
 */
package com.fendaria.component.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View viewSaveReportLocate;

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_rv, "field 'mRecyclerView'", RecyclerView.class);
    // This view has no field on the activity and is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.save_report_locate, "method 'click'");
    viewSaveReportLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // The target is read and nulled before the views are released, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewSaveReportLocate.setOnClickListener(null);
    viewSaveReportLocate = null;
  }
}
