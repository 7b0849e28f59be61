/*
 * Fills the three view fields of an AddMemberActivity from a source view and clears them again on
 * unbind. Each lookup is done by id and type, and it throws if the view is absent or has another
 * class. unbind works once: it nulls the stored target before clearing the fields, so a second
 * call hits the guard and throws IllegalStateException.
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

public class AddMemberActivity_ViewBinding implements Unbinder {
    private AddMemberActivity target;

    @UiThread
    public AddMemberActivity_ViewBinding(AddMemberActivity target, View source) {
        this.target = target;

        target.rvAddMember = Utils.findRequiredViewAsType(source, R.id.rv_add_member, "field 'rvAddMember'", RecyclerView.class);
        target.btAddMember = Utils.findRequiredViewAsType(source, R.id.bt_add_member, "field 'btAddMember'", Button.class);
        target.authorizeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.authorize_refresh_layout, "field 'authorizeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what makes a repeated unbind fail at the guard above.
        this.target = null;

        target.rvAddMember = null;
        target.btAddMember = null;
        target.authorizeRefreshLayout = null;
    }
}
