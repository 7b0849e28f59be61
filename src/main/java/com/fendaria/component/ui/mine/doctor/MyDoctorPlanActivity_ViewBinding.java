/*
 * Binds a MyDoctorPlanActivity's views to its fields and sends taps on two radio buttons to its
 * click method; unbind undoes both. The constructor looks up each required view by id and casts it
 * to the field's type. It keeps the two clickable views in its own fields so that unbind can clear
 * their listeners. unbind may run only once per binding; a second call throws because target is
 * already null.
 */
package com.fendaria.component.ui.mine.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoctorPlanActivity_ViewBinding implements Unbinder {
  private MyDoctorPlanActivity target;

  /**
   * Holds the my_doctor1 view only so unbind can remove its click listener; viewMyDoctor2 does the
   * same for my_doctor2.
   */
  private View viewMyDoctor1;

  private View viewMyDoctor2;

  @UiThread
  public MyDoctorPlanActivity_ViewBinding(final MyDoctorPlanActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing id fails with a
    // message pointing at everything that needs it.
    view = Utils.findRequiredView(source, R.id.my_doctor1, "field 'mTxtPublish' and method 'click'");
    target.mTxtPublish = Utils.castView(view, R.id.my_doctor1, "field 'mTxtPublish'", RadioButton.class);
    viewMyDoctor1 = view;
    // Both buttons forward to the same target.click with the tapped view, so click itself must
    // tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor2, "field 'mTxtLike' and method 'click'");
    target.mTxtLike = Utils.castView(view, R.id.my_doctor2, "field 'mTxtLike'", RadioButton.class);
    viewMyDoctor2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_doctor_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_doctor_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoctorPlanActivity target = this.target;
    // Clearing target first makes a repeated unbind fail loudly rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPublish = null;
    target.mTxtLike = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes' hold on the target once the binding is
    // cleared.
    viewMyDoctor1.setOnClickListener(null);
    viewMyDoctor1 = null;
    viewMyDoctor2.setOnClickListener(null);
    viewMyDoctor2 = null;
  }
}
