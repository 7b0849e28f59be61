/*
 * Finds the buy button and the scale image view by id, checks their types and stores them on a
 * DoctorOneActivity. unbind clears both fields once and throws if it is called again.
 */
package com.fendaria.component.ui.mine.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class DoctorOneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private DoctorOneActivity target;

    @UiThread
    public DoctorOneActivity_ViewBinding(DoctorOneActivity target, View source) {
        this.target = target;

        target.mTvToBuy = Utils.findRequiredViewAsType(source, R.id.btn_now_buy, "field 'mTvToBuy'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.doctor_one_img, "field 'imageView'", SubsamplingScaleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvToBuy = null;
        target.imageView = null;
    }
}
