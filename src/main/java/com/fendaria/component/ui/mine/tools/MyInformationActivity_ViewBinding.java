/*
 * Binds six views of MyInformationActivity's layout into the activity's fields and sends a click
 * on each of them to the activity's single onClick method, which tells them apart by view. The
 * constructor runs on the UI thread after the layout exists. unbind then clears the fields and
 * detaches the listeners, and it works only once. Each clickable view is kept in a field here so
 * unbind can detach it without looking it up again.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private MyInformationActivity activity;
  /**
   * These six views are kept only so unbind can remove the click listener each one received.
   */
  private View villageView;
  private View buildingView;
  private View unitView;
  private View roomView;
  private View memberView;
  private View commitView;

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity activity, View source) {
    this.activity = activity;
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_village, "field 'rlVillage' and method 'onClick'");
    // castView checks the found view's type and fails with the field name if it is not a
    // RelativeLayout.
    activity.rlVillage = Utils.castView(view, R.id.rl_village, "field 'rlVillage'", RelativeLayout.class);
    villageView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_building, "field 'rlBuilding' and method 'onClick'");
    activity.rlBuilding = Utils.castView(view, R.id.rl_building, "field 'rlBuilding'", RelativeLayout.class);
    buildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit, "field 'rlUnit' and method 'onClick'");
    activity.rlUnit = Utils.castView(view, R.id.rl_unit, "field 'rlUnit'", RelativeLayout.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room, "field 'rlRoom' and method 'onClick'");
    activity.rlRoom = Utils.castView(view, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
    roomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member, "field 'rlMember' and method 'onClick'");
    activity.rlMember = Utils.castView(view, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The commit button is cast to Button rather than RelativeLayout, but it is wired to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    activity.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The activity is copied to a local before the field is nulled, so the clearing below can
    // still reach it.
    MyInformationActivity activity = this.activity;
    // A second unbind finds the field null and throws instead of touching the views again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rlVillage = null;
    activity.rlBuilding = null;
    activity.rlUnit = null;
    activity.rlRoom = null;
    activity.rlMember = null;
    activity.btnCommit = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    villageView.setOnClickListener(null);
    villageView = null;
    buildingView.setOnClickListener(null);
    buildingView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    roomView.setOnClickListener(null);
    roomView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
