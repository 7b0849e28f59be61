/*
 * Assigns a SubscriptionActivity's refresh layout, recycler view and search field from views found
 * under a source view, then clears them again on unbind. The constructor fills all three fields
 * before returning, and unbind may run only once: it nulls the stored target first, so a second
 * call finds null and throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description 订阅
 */
public class SubscriptionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were cleared.
     */
    private SubscriptionActivity target;
    
    @UiThread
    public SubscriptionActivity_ViewBinding (final SubscriptionActivity target, View source) {
        this.target = target;
        
        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sub_refresh_layout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.subscription_code, "field 'mEtSearch'",
                EditText.class);
    }
    
    @Override
    @CallSuper
    public void unbind () {
        SubscriptionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEtSearch = null;
    }
}
