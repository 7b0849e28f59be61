/*
 * Binds the two views of ConsumptionDetailsActivity by id from a given root view, and clears them
 * again on unbind, which may run only once per binding.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumptionDetailsActivity_ViewBinding implements Unbinder {
    private ConsumptionDetailsActivity target;

    @UiThread
    public ConsumptionDetailsActivity_ViewBinding(ConsumptionDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, using the field description in its message, if the id is
        // missing or the view is not of the given type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.score_detail_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_score_detail, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumptionDetailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if(null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
