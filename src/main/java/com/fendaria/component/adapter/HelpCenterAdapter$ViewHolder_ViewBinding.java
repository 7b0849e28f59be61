/*
 * Assigns the three views of a help-center row holder from its item view by id, and clears them
 * again on unbind. The constructor does the lookups; unbind drops the holder reference and nulls
 * each field.
 */
package com.fendaria.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class HelpCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpCenterAdapter.ViewHolder target;

  @UiThread
  public HelpCenterAdapter$ViewHolder_ViewBinding(HelpCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change surfaces here when the holder is bound.
    target.mTxtQuestion = Utils.findRequiredViewAsType(source, R.id.item_mutual_txt, "field 'mTxtQuestion'", TextView.class);
    target.mTxtAnswer = Utils.findRequiredViewAsType(source, R.id.item_mutual_answer, "field 'mTxtAnswer'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.headerIndicator, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtQuestion = null;
    target.mTxtAnswer = null;
    target.imageView = null;
  }
}
