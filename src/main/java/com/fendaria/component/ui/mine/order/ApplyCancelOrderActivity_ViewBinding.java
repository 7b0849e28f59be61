/*
 * Wires ApplyCancelOrderActivity's reason text, name and phone fields to views found by id in the
 * source view, and sends taps on the reason row to chooseReason through a debouncing listener.
 * Each lookup fails if its id is missing. unbind clears those fields and the listener and works
 * only once.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class ApplyCancelOrderActivity_ViewBinding implements Unbinder {
    private ApplyCancelOrderActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View reasonView;

    @UiThread
    public ApplyCancelOrderActivity_ViewBinding(final ApplyCancelOrderActivity target, View source) {
        this.target = target;

        View view;
        // The type-checked lookup also fails if the view found is not of the given class.
        target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.apply_cancel_reason_txt, "field 'mTxtReason'", TextView.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.apply_cancel_name, "field 'mEditName'", EditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.apply_cancel_phone, "field 'mEditPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.apply_cancel_reason, "method 'chooseReason'");
        reasonView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseReason();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyCancelOrderActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtReason = null;
        target.mEditName = null;
        target.mEditPhone = null;

        reasonView.setOnClickListener(null);
        reasonView = null;
    }
}
