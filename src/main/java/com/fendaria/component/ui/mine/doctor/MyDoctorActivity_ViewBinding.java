/*
 * Connects MyDoctorActivity's layout. It finds the avatar, casts it into mHeadImage, and gives it
 * and seven other rows each a debounced listener that forwards to the activity's click method,
 * which tells them apart by view id. Each listened view is kept in its own field so unbind can
 * remove its listener. unbind clears the target and the image field, then every listener, and
 * refuses to run a second time.
 */
package com.fendaria.component.ui.mine.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyDoctorActivity_ViewBinding implements Unbinder {
  private MyDoctorActivity target;

  private View viewHeadImg;

  private View viewDoctor1;

  private View viewDoctor2;

  private View viewDoctor3;

  private View viewDoctor4;

  private View viewDoctor5;

  private View viewDoctor6;

  private View viewDoctorTo;

  @UiThread
  public MyDoctorActivity_ViewBinding(final MyDoctorActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a bound field and a click target, so it is found once as a plain View and
    // then cast. castView throws if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.my_doctor_head_img, "field 'mHeadImage' and method 'click'");
    target.mHeadImage = Utils.castView(view, R.id.my_doctor_head_img, "field 'mHeadImage'", CircleImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // All eight listeners call the same method; only the id of the tapped view separates the
    // cases.
    view = Utils.findRequiredView(source, R.id.my_doctor1, "method 'click'");
    viewDoctor1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor2, "method 'click'");
    viewDoctor2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor3, "method 'click'");
    viewDoctor3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor4, "method 'click'");
    viewDoctor4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor5, "method 'click'");
    viewDoctor5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor6, "method 'click'");
    viewDoctor6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor_to, "method 'click'");
    viewDoctorTo = view;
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
    MyDoctorActivity target = this.target;
    // Rejects a second call, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImage = null;

    // Each listener added in the constructor is removed here. Any new clickable id needs a field,
    // a registration in the constructor and a removal here.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewDoctor1.setOnClickListener(null);
    viewDoctor1 = null;
    viewDoctor2.setOnClickListener(null);
    viewDoctor2 = null;
    viewDoctor3.setOnClickListener(null);
    viewDoctor3 = null;
    viewDoctor4.setOnClickListener(null);
    viewDoctor4 = null;
    viewDoctor5.setOnClickListener(null);
    viewDoctor5 = null;
    viewDoctor6.setOnClickListener(null);
    viewDoctor6 = null;
    viewDoctorTo.setOnClickListener(null);
    viewDoctorTo = null;
  }
}
