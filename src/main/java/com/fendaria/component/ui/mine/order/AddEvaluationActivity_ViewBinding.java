/*
 * Assigns AddEvaluationActivity's view fields from its layout by id and type and forwards each
 * finished edit in the review box to afterAmountTextChanged. The review box and its watcher are
 * kept so unbind can detach the listener after nulling the bound fields; unbind may run once, and
 * a second call throws.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class AddEvaluationActivity_ViewBinding implements Unbinder {
  private AddEvaluationActivity target;

  /**
   * Kept so unbind removes the watcher from the same view it was added to.
   */
  private View addEvaEtView;

  private TextWatcher addEvaEtTextWatcher;

  @UiThread
  public AddEvaluationActivity_ViewBinding(final AddEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.add_evaluation_image, "field 'mIvLogo'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.add_evaluation_title, "field 'mIvTitle'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.add_evaluation_type, "field 'mIvType'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.add_eva_rating, "field 'mRatingBar'", RatingBar.class);
    target.TxtRating = Utils.findRequiredViewAsType(source, R.id.add_evaluation_tv, "field 'TxtRating'", TextView.class);
    // One lookup serves both the mEtInput field and the text listener.
    view = Utils.findRequiredView(source, R.id.add_eva_et, "field 'mEtInput' and method 'afterAmountTextChanged'");
    target.mEtInput = Utils.castView(view, R.id.add_eva_et, "field 'mEtInput'", EditText.class);
    addEvaEtView = view;
    addEvaEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterAmountTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(addEvaEtTextWatcher);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.add_eva_tv_count, "field 'mTxtCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_nine, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second call fail the check above.
    this.target = null;

    target.mIvLogo = null;
    target.mIvTitle = null;
    target.mIvType = null;
    target.mRatingBar = null;
    target.TxtRating = null;
    target.mEtInput = null;
    target.mTxtCount = null;
    target.mRecyclerView = null;

    ((TextView) addEvaEtView).removeTextChangedListener(addEvaEtTextWatcher);
    addEvaEtTextWatcher = null;
    addEvaEtView = null;
  }
}
