/*
 * Assigns the font-size screen's selector and its six sample text views to the activity's fields
 * by id, and clears them again in unbind. No listeners are attached, so unbind only nulls the
 * fields. A second unbind throws.
 */
package com.fendaria.component.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.FontSizeView;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type,
    // so a layout missing any of these seven ids stops the binding.
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.font_resize_view, "field 'sizeView'", FontSizeView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.font_text1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.font_text2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.font_text3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.font_text4, "field 't4'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.font_text5, "field 't5'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.font_text6, "field 't6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeActivity target = this.target;
    // Clearing target first means repeated unbind calls fail instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sizeView = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.t5 = null;
    target.t6 = null;
  }
}
