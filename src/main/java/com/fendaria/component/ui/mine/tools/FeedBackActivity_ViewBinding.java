/*
 * Connects FeedBackActivity's annotated fields and handlers to the views inside a source view, and
 * undoes that in unbind. The constructor looks up each required view by id, failing if it is
 * missing or of the wrong type, adds a TextWatcher that calls afterAmountTextChanged after each
 * edit of the content field, and sets a debounced click listener on the type row that calls click.
 * The view and watcher references are kept in fields so unbind can detach exactly the listeners it
 * attached.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private FeedBackActivity target;

  private View viewAddContent;

  private TextWatcher viewAddContentTextWatcher;

  private View viewFeedBackType;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.feed_back_type_tv, "field 'mTxtType'", TextView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.add_content_tv_count, "field 'mTxtCount'", TextView.class);
    // The description string names both the field and the method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.add_content_et, "field 'mEtContent' and method 'afterAmountTextChanged'");
    target.mEtContent = Utils.castView(view, R.id.add_content_et, "field 'mEtContent'", EditText.class);
    viewAddContent = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    viewAddContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterAmountTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewAddContentTextWatcher);
    target.mEtFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_phone, "field 'mEtFeedBack'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_feed_nine, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtSubmit = Utils.findRequiredViewAsType(source, R.id.feed_back_submit, "field 'mTxtSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_back_type, "method 'click'");
    viewFeedBackType = view;
    // DebouncingOnClickListener forwards the clicked view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtType = null;
    target.mTxtCount = null;
    target.mEtContent = null;
    target.mEtFeedBack = null;
    target.mRecyclerView = null;
    target.mTxtSubmit = null;

    ((TextView) viewAddContent).removeTextChangedListener(viewAddContentTextWatcher);
    viewAddContentTextWatcher = null;
    viewAddContent = null;

    viewFeedBackType.setOnClickListener(null);
    viewFeedBackType = null;
  }
}
