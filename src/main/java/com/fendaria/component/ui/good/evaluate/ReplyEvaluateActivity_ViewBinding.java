/*
 * Binds the views of a reply-evaluate screen onto the activity's fields and routes taps on three
 * tab labels to its single OnClick handler. The constructor looks each view up by id in source and
 * stops with an error if one is missing or has the wrong type. The three clickable views are also
 * kept in this object's own fields, so unbind can still detach their listeners after the
 * activity's fields are nulled. unbind is meant to run once: it clears everything, and a second
 * call throws.
 */
package com.fendaria.component.ui.good.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReplyEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how unbind detects a repeated call.
   */
  private ReplyEvaluateActivity target;

  private View viewTvAll;

  private View viewTvNew;

  private View viewTvImageVideo;

  @UiThread
  public ReplyEvaluateActivity_ViewBinding(final ReplyEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.rvEvaluateList = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'", RecyclerView.class);
    target.evaluateRefreshLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_refresh_layout, "field 'evaluateRefreshLayout'", SmartRefreshLayout.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The lookup message names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'OnClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // All three tabs call the same target.OnClick(v), so that method has to tell them apart by v's
    // id; the debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'OnClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    viewTvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_video, "field 'tvImageVideo' and method 'OnClick'");
    target.tvImageVideo = Utils.castView(view, R.id.tv_image_video, "field 'tvImageVideo'", TextView.class);
    viewTvImageVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyEvaluateActivity target = this.target;
    // Throwing here, rather than returning, makes a second unbind visible instead of silently
    // hitting the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvaluateList = null;
    target.evaluateRefreshLayout = null;
    target.rbScore = null;
    target.tvScore = null;
    target.tvAll = null;
    target.tvNew = null;
    target.tvImageVideo = null;

    // Listeners are removed through the saved views because the activity's own references were
    // nulled just above.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvNew.setOnClickListener(null);
    viewTvNew = null;
    viewTvImageVideo.setOnClickListener(null);
    viewTvImageVideo = null;
  }
}
