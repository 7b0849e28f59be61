/*
 * Binds TicketInfoActivity.imageView to the ticket_info_photo view under the given root, and
 * throws if that view is missing or not a PhotoView. unbind clears the field and drops the target,
 * and a second call throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.photoview.PhotoView;

public class TicketInfoActivity_ViewBinding implements Unbinder {
  private TicketInfoActivity target;

  @UiThread public TicketInfoActivity_ViewBinding(TicketInfoActivity target, View source) {
    this.target = target;

    target.imageView =
        Utils.findRequiredViewAsType(source, R.id.ticket_info_photo, "field 'imageView'",
            PhotoView.class);
  }

  @Override @CallSuper public void unbind() {
    TicketInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
