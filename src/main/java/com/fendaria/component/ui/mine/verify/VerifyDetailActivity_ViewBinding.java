/*
 * Assigns the twenty views that VerifyDetailActivity declares for showing a verification record,
 * finding each by id under a source view, and nulls them all on unbind. Text items are cast to
 * TextView because the activity sets their text, while row containers and their divider lines are
 * taken as plain View since only their visibility changes. Every lookup is required, so a layout
 * missing any id fails during construction rather than later when a row is hidden.
 */
package com.fendaria.component.ui.mine.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class VerifyDetailActivity_ViewBinding implements Unbinder{
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private VerifyDetailActivity target;
    
    @UiThread
    public VerifyDetailActivity_ViewBinding(VerifyDetailActivity target, View source) {
        this.target = target;
        
        target.mTxtType = Utils.findRequiredViewAsType(source, R.id.identify_detail_type, "field 'mTxtType'", TextView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.identify_detail_name, "field 'mTxtName'", TextView.class);
        target.mTxtIdCard = Utils.findRequiredViewAsType(source, R.id.identify_detail_id, "field 'mTxtIdCard'", TextView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.identify_detail_phone, "field 'mTxtPhone'", TextView.class);
        target.mTxtOrg = Utils.findRequiredViewAsType(source, R.id.identify_detail_org, "field 'mTxtOrg'", TextView.class);
        target.mTxtBei = Utils.findRequiredViewAsType(source, R.id.identify_detail_bei, "field 'mTxtBei'", TextView.class);
        
        // Each row is bound together with its divider line so both can be hidden together, leaving
        // no stray separator.
        target.mIdView = Utils.findRequiredView(source, R.id.identify_detail_id_view, "field 'mIdView'");
        target.mIdViewLine = Utils.findRequiredView(source, R.id.identify_detail_id_view_line, "field 'mIdViewLine'");
    
        target.mPhoneView = Utils.findRequiredView(source, R.id.identify_detail_phone_view, "field 'mPhoneView'");
        target.mPhoneViewLine = Utils.findRequiredView(source, R.id.identify_detail_phone_view_line, "field 'mPhoneViewLine'");
        target.mZiBeiView = Utils.findRequiredView(source, R.id.identify_detail_bei_view, "field 'mZiBeiView'");
        target.mZiBeiViewLine = Utils.findRequiredView(source, R.id.identify_detail_bei_view_line, "field 'mZiBeiViewLine'");
        target.mOrgView = Utils.findRequiredView(source, R.id.identify_detail_org_view, "field 'mOrgView'");
        target.mOrgViewLine = Utils.findRequiredView(source, R.id.identify_detail_org_view_line, "field 'mOrgViewLine'");
    
        target.mTypeView = Utils.findRequiredView(source, R.id.identify_type_view, "field 'mTypeView'");
        target.mTypeViewLine = Utils.findRequiredView(source, R.id.identify_type_view_line, "field 'mTypeViewLine'");
    
        // Labels of the ID, phone and organisation rows; the activity rewrites them for some
        // verification types.
        target.mSecondTitle = Utils.findRequiredViewAsType(source, R.id.identify_detail_id_title, "field 'mSecondTitle'", TextView.class);
        target.mThirdTitle = Utils.findRequiredViewAsType(source, R.id.identify_detail_phone_title, "field 'mThirdTitle'", TextView.class);
        target.mOrgTitle = Utils.findRequiredViewAsType(source, R.id.identify_detail_org_title, "field 'mOrgTitle'", TextView.class);
    
        // Receives the verification type title with its status suffix.
        target.mType = Utils.findRequiredViewAsType(source, R.id.identify_type, "field 'mType'", TextView.class);
    }
    
    
    /**
     * Clears target first, so a repeated call throws instead of nulling fields twice; the activity
     * must not touch these views afterwards, since every field becomes null.
     */
    @Override
    @CallSuper
    public void unbind() {
        VerifyDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mTxtType = null;
        target.mTxtName = null;
        target.mTxtIdCard = null;
        target.mTxtPhone = null;
        target.mTxtOrg = null;
        target.mTxtBei = null;
        target.mIdView = null;
        target.mIdViewLine = null;
        target.mPhoneView = null;
        target.mPhoneViewLine = null;
        target.mZiBeiView = null;
        target.mZiBeiViewLine = null;
        target.mOrgView = null;
        target.mOrgViewLine = null;
        target.mTypeView = null;
        target.mTypeViewLine = null;
        target.mSecondTitle = null;
        target.mThirdTitle = null;
        target.mOrgTitle = null;
        target.mType = null;
        
    }
}
