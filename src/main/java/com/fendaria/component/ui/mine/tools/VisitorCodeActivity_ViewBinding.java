/*
 * Binds VisitorCodeActivity's code text and share button and routes the button's clicks to the
 * activity's onClick. The same found view serves as both the field and the click source, and it is
 * kept in clickedView so unbind can detach the listener after nulling the fields; unbind throws if
 * it runs a second time.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.SpacingTextView;

/**
 * @description 游客码
 */
public class VisitorCodeActivity_ViewBinding implements Unbinder {
    private VisitorCodeActivity target;
    private View clickedView;
    
    @UiThread
    public VisitorCodeActivity_ViewBinding (VisitorCodeActivity target, View source) {
        this.target = target;
        
        target.stvCode = Utils.findRequiredViewAsType(source, R.id.stv_code, "field 'stvCode'", SpacingTextView.class);
        // One lookup covers both the field and the click method, so a failure message names both.
        View view = Utils.findRequiredView(source, R.id.bt_share_code, "field 'btShareCode' and method 'onClick'");
        target.btShareCode = Utils.castView(view, R.id.bt_share_code, "field 'btShareCode'", Button.class);
        clickedView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onClick(v);
            }
        });
    }
    
    
    @Override
    @CallSuper
    public void unbind () {
        VisitorCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.stvCode = null;
        target.btShareCode = null;
        
        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
