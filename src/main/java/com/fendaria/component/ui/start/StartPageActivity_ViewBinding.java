/*
 * Connects StartPageActivity to its layout. The constructor finds start_image_view and
 * net_error_content in the source view, stores them in the activity's fields and routes clicks on
 * the error view to check through a debouncing listener. unbind clears those fields and the click
 * listener, so the views stop referring to the activity.
 */
package com.fendaria.component.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  private View netErrorContentView;

  @UiThread
  public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.start_image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.net_error_content, "field 'net_error_content' and method 'check'");
    target.net_error_content = view;
    netErrorContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.net_error_content = null;

    netErrorContentView.setOnClickListener(null);
    netErrorContentView = null;
  }
}
