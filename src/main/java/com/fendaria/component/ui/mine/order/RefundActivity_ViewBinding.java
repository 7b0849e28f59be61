/*
 * Binds the layout's views into RefundActivity's fields by id and links the description box and
 * both buttons to the activity's handlers. unbind undoes all of this. The constructor fails
 * through Utils when a listed id is missing. It keeps each view it attaches a listener to, so
 * unbind can detach exactly those listeners.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    private View mEtContentView;
    private TextWatcher mContentWatcher;
    private View mChooseReasonView;
    private View mSubmitView;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target, View source) {
        this.target = target;

        target.mIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.refund_image, "field 'mIvGoodsLogo'", ImageView.class);
        target.mTxtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.refund_goods_title, "field 'mTxtGoodsTitle'", TextView.class);
        target.mTxtGoodsSpec = Utils.findRequiredViewAsType(source, R.id.refund_goods_spec, "field 'mTxtGoodsSpec'", TextView.class);
        target.mTxtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.refund_goods_price, "field 'mTxtGoodsPrice'", TextView.class);
        target.mTxtGoodsCount = Utils.findRequiredViewAsType(source, R.id.refund_goods_count, "field 'mTxtGoodsCount'", TextView.class);
        target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'mTxtReason'", TextView.class);
        View view;
        // The description box is both a field and a listener host, so it is looked up once, cast,
        // and kept in mEtContentView for later removal.
        view = Utils.findRequiredView(source, R.id.refund_content_et, "field 'mEtContent' and method 'afterAmountTextChanged'");
        target.mEtContent = Utils.castView(view, R.id.refund_content_et, "field 'mEtContent'", EditText.class);
        mEtContentView = view;
        // Only afterTextChanged forwards to the activity, which refreshes the character counter
        // after each edit.
        mContentWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(mContentWatcher);
        target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.refund_content_tv_count, "field 'mTxtCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refund_nine, "field 'mRecyclerView'", RecyclerView.class);
        // Both buttons call the same click method, which tells them apart by view id. The
        // debouncing listener ignores rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.refund_choose_reason, "method 'click'");
        mChooseReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_submit, "method 'click'");
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields become null, so any later use of them there gets a null
        // reference.
        target.mIvGoodsLogo = null;
        target.mTxtGoodsTitle = null;
        target.mTxtGoodsSpec = null;
        target.mTxtGoodsPrice = null;
        target.mTxtGoodsCount = null;
        target.mTxtReason = null;
        target.mEtContent = null;
        target.mTxtCount = null;
        target.mRecyclerView = null;

        ((TextView) mEtContentView).removeTextChangedListener(mContentWatcher);
        mContentWatcher = null;
        mEtContentView = null;

        mChooseReasonView.setOnClickListener(null);
        mChooseReasonView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
