/*
 * Connects PersonInfoActivity to its views. The constructor finds five views by id and stores them
 * in the activity's fields. It also gives four row views a debouncing click listener that forwards
 * to the activity's click method. Those four views are kept so unbind can detach their listeners
 * and clear the fields; once target is null, a second unbind throws.
 */
package com.fendaria.component.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so this field also marks the binding as already cleared.
     */
    private com.fendaria.component.ui.mine.PersonInfoActivity target;

    private View viewHead;
    private View viewNickname;
    private View viewSex;
    private View viewBirth;

    @UiThread
    public PersonInfoActivity_ViewBinding(final com.fendaria.component.ui.mine.PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here; the description string names the
        // field in that error.
        target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_head, "field 'mHead'", CircleImageView.class);
        target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.tv_personal_account, "field 'mTxtAccount'", TextView.class);
        target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.tv_personal_nickname, "field 'mTxtNickname'", TextView.class);
        target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_sex, "field 'mTxtSex'", TextView.class);
        target.mTxtBirth = Utils.findRequiredViewAsType(source, R.id.tv_personal_birth, "field 'mTxtBirth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_personal_head, "method 'click'");
        viewHead = view;
        // ButterKnife's debouncing listener drops a click that comes before the previous one has
        // been handled, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_nickname, "method 'click'");
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_sex, "method 'click'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_birth, "method 'click'");
        viewBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept so the activity's fields can still be cleared after this.target is
        // set to null.
        com.fendaria.component.ui.mine.PersonInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mHead = null;
        target.mTxtAccount = null;
        target.mTxtNickname = null;
        target.mTxtSex = null;
        target.mTxtBirth = null;

        // Removing the listeners means these views no longer hold anonymous listeners that refer
        // to the activity.
        viewHead.setOnClickListener(null);
        viewHead = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewBirth.setOnClickListener(null);
        viewBirth = null;
    }
}
