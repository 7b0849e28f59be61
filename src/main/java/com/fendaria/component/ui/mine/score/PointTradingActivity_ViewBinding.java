/*
 * Connects the views of PointTradingActivity's layout to its fields and routes clicks from four of
 * them to its onClick. The constructor looks up each view by id in source, failing with the field
 * name in the message when a view is missing or has the wrong type. It keeps the clickable views
 * so unbind can detach their listeners. unbind nulls every field and listener and may run only
 * once; calling it again throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class PointTradingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PointTradingActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove them.
   */
  private View clearPointsView;
  private View allPointsView;
  private View clearPhoneView;
  private View tradingPointsView;

  @UiThread
  public PointTradingActivity_ViewBinding(PointTradingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source, so the layout must contain every
    // view named here.
    target.tvTradingPoints = Utils.findRequiredViewAsType(source, R.id.tv_trading_points, "field 'tvTradingPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_points, "field 'ivClearPoints' and method 'onClick'");
    target.ivClearPoints = Utils.castView(view, R.id.iv_clear_points, "field 'ivClearPoints'", ImageView.class);
    clearPointsView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_points, "field 'tvAllPoints' and method 'onClick'");
    target.tvAllPoints = Utils.castView(view, R.id.tv_all_points, "field 'tvAllPoints'", TextView.class);
    allPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etInputPoints = Utils.findRequiredViewAsType(source, R.id.et_input_points, "field 'etInputPoints'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    // The trading-points row also forwards to onClick, where its id reaches only the default
    // branch.
    view = Utils.findRequiredView(source, R.id.ll_trading_points, "field 'llTradingPoints' and method 'onClick'");
    target.llTradingPoints = Utils.castView(view, R.id.ll_trading_points, "field 'llTradingPoints'", LinearLayout.class);
    tradingPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInputPointsTips = Utils.findRequiredViewAsType(source, R.id.ll_input_points_tips, "field 'llInputPointsTips'", LinearLayout.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
    target.etSolidBuckle = Utils.findRequiredViewAsType(source, R.id.et_solid_buckle, "field 'etSolidBuckle'", TextView.class);
    target.tvInputPointsTips = Utils.findRequiredViewAsType(source, R.id.tv_input_points_tips, "field 'tvInputPointsTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity.
    PointTradingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTradingPoints = null;
    target.ivClearPoints = null;
    target.tvAllPoints = null;
    target.tvSubmit = null;
    target.tvTips = null;
    target.etInputPoints = null;
    target.etInputPhone = null;
    target.ivClearPhone = null;
    target.llPhone = null;
    target.llTradingPoints = null;
    target.llInputPointsTips = null;
    target.etNickName = null;
    target.llNickName = null;
    target.etSolidBuckle = null;
    target.tvInputPointsTips = null;

    // Detaching the listeners stops a late click from calling onClick on an activity whose view
    // fields are now null.
    clearPointsView.setOnClickListener(null);
    clearPointsView = null;
    allPointsView.setOnClickListener(null);
    allPointsView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    tradingPointsView.setOnClickListener(null);
    tradingPointsView = null;
  }
}
