/*
 * Connects ProfitActivity's five text fields and four clickable items to views in the given root.
 * Each clickable item gets a DebouncingOnClickListener that forwards to clickItem, so a burst of
 * taps is collapsed into one call. The clickable views are kept in fields so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.fendaria.component.ui.mine.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ProfitActivity_ViewBinding implements Unbinder {
  private ProfitActivity target;

  /**
   * Kept only so unbind can remove the click listeners and drop the references.
   */
  private View promotionMemberView;
  private View promotionAllView;
  private View promotionIntroView;
  private View promotionTopMoreView;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target, View source) {
    this.target = target;

    // A single local variable is reused for each clickable lookup before being stored in its own
    // field.
    View view;
    target.mTxtAllMoney = Utils.findRequiredViewAsType(source, R.id.promotion_money, "field 'mTxtAllMoney'", TextView.class);
    target.mTxtGouw = Utils.findRequiredViewAsType(source, R.id.promotion_money1, "field 'mTxtGouw'", TextView.class);
    target.mTxtLeijiMoney = Utils.findRequiredViewAsType(source, R.id.promotion_total_money, "field 'mTxtLeijiMoney'", TextView.class);
    target.mTxtLeijiMoney1 = Utils.findRequiredViewAsType(source, R.id.promotion_total_money1, "field 'mTxtLeijiMoney1'", TextView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.promotion_tx_count, "field 'mTxtCount'", TextView.class);
    // Fails with a message naming clickItem if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.promotion_member, "method 'clickItem'");
    promotionMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickItem(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_all, "method 'clickItem'");
    promotionAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickItem(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_intro, "method 'clickItem'");
    promotionIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickItem(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_top_more, "method 'clickItem'");
    promotionTopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickItem(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAllMoney = null;
    target.mTxtGouw = null;
    target.mTxtLeijiMoney = null;
    target.mTxtLeijiMoney1 = null;
    target.mTxtCount = null;

    // Detaching the listeners stops late taps from reaching clickItem on an activity whose fields
    // are already null.
    promotionMemberView.setOnClickListener(null);
    promotionMemberView = null;
    promotionAllView.setOnClickListener(null);
    promotionAllView = null;
    promotionIntroView.setOnClickListener(null);
    promotionIntroView = null;
    promotionTopMoreView.setOnClickListener(null);
    promotionTopMoreView = null;
  }
}
