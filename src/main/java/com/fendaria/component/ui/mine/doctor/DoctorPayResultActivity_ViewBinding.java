/*
 * Binds DoctorPayResultActivity's message text view and wires its two result buttons to click
 * through debounced listeners. The buttons are kept only in this binding, not on the activity, so
 * that unbind can detach their listeners. unbind works once and throws on a second call.
 */
package com.fendaria.component.ui.mine.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class DoctorPayResultActivity_ViewBinding implements Unbinder {
    private DoctorPayResultActivity target;

    private View leftView;
    private View rightView;

    @UiThread
    public DoctorPayResultActivity_ViewBinding(final DoctorPayResultActivity target, View source) {
        this.target = target;

        View view;
        target.mPaySuccess = Utils.findRequiredViewAsType(source, R.id.pay_success_txt, "field 'mPaySuccess'", TextView.class);
        // A missing id throws with the "method 'click'" description, so the layout must contain
        // both buttons.
        view = Utils.findRequiredView(source, R.id.pay_result_left, "method 'click'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_result_right, "method 'click'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorPayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind call fails the check above.
        this.target = null;

        target.mPaySuccess = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
