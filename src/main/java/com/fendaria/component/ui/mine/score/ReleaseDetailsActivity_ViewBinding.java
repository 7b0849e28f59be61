/*
 * Holds the activity only from construction until unbind, and hands the two views it looks up to
 * the activity's fields.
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

/**
 * Sets the list and refresh layout of ReleaseDetailsActivity from activity_score_detail; both ids
 * must be in the layout. unbind sets them to null again.
 */
public class ReleaseDetailsActivity_ViewBinding implements Unbinder {
    private ReleaseDetailsActivity target;

    @UiThread
    public ReleaseDetailsActivity_ViewBinding(ReleaseDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's type, so a view of another class under
        // that id throws with the quoted field name.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_score_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.score_detail_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseDetailsActivity target = this.target;
        // A second unbind throws; the target is dropped first so this binding no longer keeps the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
