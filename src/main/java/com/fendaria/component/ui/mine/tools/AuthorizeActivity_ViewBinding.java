/*
 * Assigns the three view fields of an AuthorizeActivity from a source view by id and type, and it
 * throws if any required view is missing or has the wrong class. unbind clears them and may be
 * called once. The stored target is nulled first, so a second call throws IllegalStateException.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthorizeActivity_ViewBinding implements Unbinder {
    private AuthorizeActivity target;

    @UiThread
    public AuthorizeActivity_ViewBinding(AuthorizeActivity target, View source) {
        this.target = target;

        target.btMember = Utils.findRequiredViewAsType(source, R.id.bt_member, "field 'btMember'", Button.class);
        target.rvAuthorizeList = Utils.findRequiredViewAsType(source, R.id.rv_authorize_list, "field 'rvAuthorizeList'", RecyclerView.class);
        target.authorizeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.authorize_refresh_layout, "field 'authorizeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what makes a repeated unbind trip the guard
        // above.
        this.target = null;

        target.btMember = null;
        target.rvAuthorizeList = null;
        target.authorizeRefreshLayout = null;
    }
}
