/*
 * Connects a CouponsActivity to its inflated layout. The constructor looks up five views by id
 * into the activity's fields and wires the three title tabs to clickTitle, and unbind undoes all
 * of it. findRequiredViewAsType and findRequiredView throw if an id is missing or the view has the
 * wrong type, so the layout must contain every id used here.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponsActivity_ViewBinding implements Unbinder {
    private CouponsActivity target;

    /**
     * Kept so unbind can remove the click listeners it set on the title views.
     */
    private View viewTitle1;
    private View viewTitle2;
    private View viewTitle3;

    @UiThread
    public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
        this.target = target;

        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.coupons_code, "field 'mEtCode'", EditText.class);
        target.mTxtVerify = Utils.findRequiredViewAsType(source, R.id.coupons_verify, "field 'mTxtVerify'", TextView.class);
        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.coupons_title, "field 'mLayoutTitle'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupons_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupons_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        viewTitle1 = Utils.findRequiredView(source, R.id.coupons_title1, "method 'clickTitle'");
        // DebouncingOnClickListener ignores a further click that arrives before its queued
        // re-enable step runs, so a quick double tap calls clickTitle once.
        viewTitle1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
        viewTitle2 = Utils.findRequiredView(source, R.id.coupons_title2, "method 'clickTitle'");
        viewTitle2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
        viewTitle3 = Utils.findRequiredView(source, R.id.coupons_title3, "method 'clickTitle'");
        viewTitle3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsActivity target = this.target;
        // A second unbind throws. Clearing the fields and the listeners stops the views and the
        // activity from keeping references to each other after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCode = null;
        target.mTxtVerify = null;
        target.mLayoutTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        viewTitle1.setOnClickListener(null);
        viewTitle1 = null;
        viewTitle2.setOnClickListener(null);
        viewTitle2 = null;
        viewTitle3.setOnClickListener(null);
        viewTitle3 = null;
    }
}
