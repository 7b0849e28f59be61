/*
 * Binds an EditMemberActivity to its layout. The type field is only looked up, while the identity
 * row and both buttons are looked up, cast to their field types and given click listeners that
 * forward to onViewClicked. unbind clears the four fields and the three listeners, and throws
 * IllegalStateException if it is called again.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;

public class EditMemberActivity_ViewBinding implements Unbinder {
    private EditMemberActivity target;

    /**
     * References to the three clickable views, held so unbind can remove their listeners after the
     * activity's own fields are set to null.
     */
    private View viewMemberIdentity;
    private View viewDeleteMember;
    private View viewCommitEdit;

    @UiThread
    public EditMemberActivity_ViewBinding(final EditMemberActivity target, View source) {
        this.target = target;

        target.etSelectType = Utils.findRequiredViewAsType(source, R.id.et_select_type, "field 'etSelectType'", EditText.class);
        View view;
        // One view serves as both the field and the click target. findRequiredView throws if the
        // id is absent, and castView throws if the view is not the field's type.
        view = Utils.findRequiredView(source, R.id.ll_member_identity, "field 'llMemberIdentity' and method 'onViewClicked'");
        target.llMemberIdentity = Utils.castView(view, R.id.ll_member_identity, "field 'llMemberIdentity'", LinearLayout.class);
        viewMemberIdentity = view;
        // DebouncingOnClickListener drops a click that arrives before its queued re-enable step
        // runs, so a quick second tap on any of the three views does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_member, "field 'btnDeleteMember' and method 'onViewClicked'");
        target.btnDeleteMember = Utils.castView(view, R.id.btn_delete_member, "field 'btnDeleteMember'", Button.class);
        viewDeleteMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit_edit, "field 'btnCommitEdit' and method 'onViewClicked'");
        target.btnCommitEdit = Utils.castView(view, R.id.btn_commit_edit, "field 'btnCommitEdit'", Button.class);
        viewCommitEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSelectType = null;
        target.llMemberIdentity = null;
        target.btnDeleteMember = null;
        target.btnCommitEdit = null;

        viewMemberIdentity.setOnClickListener(null);
        viewMemberIdentity = null;
        viewDeleteMember.setOnClickListener(null);
        viewDeleteMember = null;
        viewCommitEdit.setOnClickListener(null);
        viewCommitEdit = null;
    }
}
