/*
 * Binds the address-editing screen's views onto the activity's fields and routes taps from four of
 * those views to the activity's single click(View) handler. The constructor looks up every view by
 * id inside the given source view and assigns it to the target. unbind reverses that work: it
 * clears the same fields and detaches every listener. Each instance can be unbound once.
 */
package com.fendaria.component.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The four clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View viewAddressPlace;

  private View viewLinkChoose;

  private View viewToLocation;

  private View viewToLocationIv;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.address_link_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.address_link_phone, "field 'mEtPhone'", EditText.class);
    // This view is both a field and a click source, so it is looked up once with findRequiredView
    // and then cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.address_place, "field 'mTxtPlace' and method 'click'");
    target.mTxtPlace = Utils.castView(view, R.id.address_place, "field 'mTxtPlace'", TextView.class);
    viewAddressPlace = view;
    // The tapped view is passed through to click, so the activity can tell the four sources apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEtDetailPlace = Utils.findRequiredViewAsType(source, R.id.address_detail_place, "field 'mEtDetailPlace'", EditText.class);
    target.mSbButton = Utils.findRequiredViewAsType(source, R.id.address_notification, "field 'mSbButton'", SwitchButton.class);
    target.mTxtSave = Utils.findRequiredViewAsType(source, R.id.address_save, "field 'mTxtSave'", TextView.class);
    target.mTxtDelete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'mTxtDelete'", TextView.class);
    // This view gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.address_link_choose, "method 'click'");
    viewLinkChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_to_location, "method 'click'");
    viewToLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_to_location_iv, "method 'click'");
    viewToLocationIv = view;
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
    AddAddressActivity target = this.target;
    // The target is read and cleared before any other work, so a second unbind fails here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTxtPlace = null;
    target.mEtDetailPlace = null;
    target.mSbButton = null;
    target.mTxtSave = null;
    target.mTxtDelete = null;

    // The listeners are removed so the views stop holding anonymous listeners that reference the
    // old target.
    viewAddressPlace.setOnClickListener(null);
    viewAddressPlace = null;
    viewLinkChoose.setOnClickListener(null);
    viewLinkChoose = null;
    viewToLocation.setOnClickListener(null);
    viewToLocation = null;
    viewToLocationIv.setOnClickListener(null);
    viewToLocationIv = null;
  }
}
