/*
 * Connects VideoCenterActivity's bound fields and tab click handler to the inflated views. The
 * constructor looks up each required view by id, casts it into the activity's field, and routes
 * clicks on both tab buttons to click through a debouncing listener, keeping the two tab views so
 * unbind can detach them. unbind nulls the fields and listeners and can run once only, throwing on
 * a second call.
 */
package com.fendaria.component.ui.mine.videocenter;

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

public class VideoCenterActivity_ViewBinding implements Unbinder {
  private VideoCenterActivity target;

  private View publishView;
  private View likeView;

  @UiThread
  public VideoCenterActivity_ViewBinding(final VideoCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the failure message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.video_center_publish, "field 'mTxtPublish' and method 'click'");
    target.mTxtPublish = Utils.castView(view, R.id.video_center_publish, "field 'mTxtPublish'", RadioButton.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_center_like, "field 'mTxtLike' and method 'click'");
    target.mTxtLike = Utils.castView(view, R.id.video_center_like, "field 'mTxtLike'", RadioButton.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_center_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_center_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPublish = null;
    target.mTxtLike = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are cleared through the stored views because the activity's fields are already
    // null by this point.
    publishView.setOnClickListener(null);
    publishView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
