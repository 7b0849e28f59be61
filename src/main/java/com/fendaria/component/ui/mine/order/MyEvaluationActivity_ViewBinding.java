/*
 * Binds MyEvaluationActivity's eight annotated view fields to views in the layout and clears them
 * again. The constructor looks each view up by id and casts it to the field's type, and fails on a
 * view that is absent or of another type. unbind nulls those fields and the stored target.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class MyEvaluationActivity_ViewBinding implements Unbinder {
  private MyEvaluationActivity target;

  @UiThread
  public MyEvaluationActivity_ViewBinding(MyEvaluationActivity target, View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.my_eva_rating, "field 'mRatingBar'", RatingBar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.my_eva_image, "field 'mIvLogo'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.my_eva_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.my_eva_type, "field 'mTxtType'", TextView.class);
    target.mTxtRatingType = Utils.findRequiredViewAsType(source, R.id.my_eva_rating_tv, "field 'mTxtRatingType'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.my_eva_content_tv, "field 'mTxtContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.evaluation_nine, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.my_evaluation_time, "field 'mTxtTime'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyEvaluationActivity target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mIvLogo = null;
    target.mTxtTitle = null;
    target.mTxtType = null;
    target.mTxtRatingType = null;
    target.mTxtContent = null;
    target.mRecyclerView = null;
    target.mTxtTime = null;
  }
}
