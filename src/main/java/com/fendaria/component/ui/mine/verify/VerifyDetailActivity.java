/*
 * Displays one identity verification record without editing. initData sets the layout, binds the
 * views, injects the identify entity and status extras, and then showIdentityDetail chooses rows
 * by the entity's type. Each type branch first calls setTypeTitle, which sets the screen title and
 * the type row from both the page status and the entity's own status, and then fills or hides the
 * name, ID, phone, organisation and generation rows. A status of -1 means no status extra was
 * passed and selects the fuller layouts for types 2 and 3.
 */
package com.fendaria.component.ui.mine.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.view.extra.VerifyDetailView;
import com.fendaria.misc.presenter.HelpPresenter;
import com.fendaria.model.entity.ZongQEntity;
import com.fendaria.utils.FixValues;

@Route(path = "/mine/VerifyDetailActivity")
public class VerifyDetailActivity extends BaseActivity<HelpPresenter, VerifyDetailView> implements VerifyDetailView {
    @BindView(R.id.identify_detail_type)
    TextView mTxtType;
    @BindView(R.id.identify_detail_name)
    TextView mTxtName;
    @BindView(R.id.identify_detail_id)
    TextView mTxtIdCard;
    @BindView(R.id.identify_detail_phone)
    TextView mTxtPhone;
    @BindView(R.id.identify_detail_org)
    TextView mTxtOrg;
    @BindView(R.id.identify_detail_bei)
    TextView mTxtBei;
    @BindView(R.id.identify_detail_id_view)
    View mIdView;
    @BindView(R.id.identify_detail_id_view_line)
    View mIdViewLine;
    @BindView(R.id.identify_detail_phone_view)
    View mPhoneView;
    @BindView(R.id.identify_detail_phone_view_line)
    View mPhoneViewLine;
    @BindView(R.id.identify_detail_bei_view)
    View mZiBeiView;
    @BindView(R.id.identify_detail_bei_view_line)
    View mZiBeiViewLine;
    @BindView(R.id.identify_detail_org_view)
    View mOrgView;
    @BindView(R.id.identify_detail_org_view_line)
    View mOrgViewLine;
    @BindView(R.id.identify_type_view)
    View mTypeView;
    @BindView(R.id.identify_type_view_line)
    View mTypeViewLine;
    /**
     * These three row labels are rewritten for types 2 and 3 when status is -1, so the rows can
     * carry phone and related-person data instead of their default content.
     */
    @BindView(R.id.identify_detail_id_title)
    TextView mSecondTitle;
    @BindView(R.id.identify_detail_phone_title)
    TextView mThirdTitle;
    @BindView(R.id.identify_detail_org_title)
    TextView mOrgTitle;
    @BindView(R.id.identify_type)
    TextView mType;
    /**
     * Parsed from the identify JSON extra; showIdentityDetail and setTypeTitle read it without a
     * null check, so injection must have set it.
     */
    @Autowired(name = "identify")
    ZongQEntity.IdentifyEntity identifyEntity;
    /**
     * Stays -1 when the caller passes no status extra; setTypeTitle handles -1, 0 and 1 and leaves
     * the screen title alone for any other value.
     */
    @Autowired(name = "status")
    int status= -1;
    @Override
    protected void initData () {
        setContentLayout(R.layout.activity_verify_detail);
        // Views are bound and extras injected before showIdentityDetail reads both.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        showContentView();
        showIdentityDetail();
    }
    
    @Override
    protected Class getPresenterClass () {
        return HelpPresenter.class;
    }
    
    @Override
    protected Class getModelClass () {
        return VerifyDetailView.class;
    }
    
    /**
     * Branches on the entity type as a string after FixValues.fixStr; types 1, 4 and 5 fill every
     * row and differ only in title, types 2 and 3 hide the generation row, and anything else,
     * including an unrecognized type, keeps only name and phone.
     */
    private void showIdentityDetail () {
        
        if ("1".equalsIgnoreCase(FixValues.fixStr(identifyEntity.type))) {
            setTypeTitle("宗亲认证");
            mTxtName.setText(identifyEntity.name);
            mTxtIdCard.setText(identifyEntity.idCard);
            mTxtPhone.setText(identifyEntity.mobile);
            mTxtOrg.setText(identifyEntity.orgName);
            mTxtBei.setText(identifyEntity.zibei);
        } else if ("2".equalsIgnoreCase(FixValues.fixStr(identifyEntity.type))) {
            
            setTypeTitle("配偶认证");
            mZiBeiView.setVisibility(View.GONE);
            mZiBeiViewLine.setVisibility(View.GONE);
            // With status -1 the rows are relabeled: for type "2" the ID row shows the applicant's
            // mobile, the phone row the related person's name and the organisation row that
            // person's mobile. Any other status hides the ID and organisation rows and leaves only
            // name and phone.
            if (status == -1) {
                mTxtName.setText(identifyEntity.name);
                mSecondTitle.setText("手机号");
                mTxtIdCard.setText(identifyEntity.mobile);
                mThirdTitle.setText("配偶姓名");
                mTxtPhone.setText(identifyEntity.zongqinName);
                mOrgTitle.setText("配偶手机号");
                mTxtOrg.setText(identifyEntity.zongqinMobile);
            } else {
                mTxtName.setText(identifyEntity.name);
                mTxtPhone.setText(identifyEntity.mobile);
                mOrgView.setVisibility(View.GONE);
                mOrgViewLine.setVisibility(View.GONE);
                mIdView.setVisibility(View.GONE);
                mIdViewLine.setVisibility(View.GONE);
            }
            
        } else if ("3".equalsIgnoreCase(FixValues.fixStr(identifyEntity.type))) {
            setTypeTitle("外亲认证");
            mZiBeiView.setVisibility(View.GONE);
            mZiBeiViewLine.setVisibility(View.GONE);
            // Same layout choice as type 2, with the related-person labels worded for this type.
            if (status == -1) {
                mTxtName.setText(identifyEntity.name);
                mSecondTitle.setText("手机号");
                mTxtIdCard.setText(identifyEntity.mobile);
                mThirdTitle.setText("外亲姓名");
                mTxtPhone.setText(identifyEntity.zongqinName);
                mOrgTitle.setText("外亲手机号");
                mTxtOrg.setText(identifyEntity.zongqinMobile);
            } else {
                mOrgView.setVisibility(View.GONE);
                mOrgViewLine.setVisibility(View.GONE);
                mIdView.setVisibility(View.GONE);
                mIdViewLine.setVisibility(View.GONE);
                mTxtName.setText(identifyEntity.name);
                mTxtPhone.setText(identifyEntity.mobile);
            }
            
        } else if ("4".equalsIgnoreCase(FixValues.fixStr(identifyEntity.type))) {
            setTypeTitle("霍山认证");
            mTxtName.setText(identifyEntity.name);
            mTxtIdCard.setText(identifyEntity.idCard);
            mTxtPhone.setText(identifyEntity.mobile);
            mTxtOrg.setText(identifyEntity.orgName);
            mTxtBei.setText(identifyEntity.zibei);
        } else if ("5".equalsIgnoreCase(FixValues.fixStr(identifyEntity.type))) {
            setTypeTitle("霍州市认证");
            mTxtName.setText(identifyEntity.name);
            mTxtIdCard.setText(identifyEntity.idCard);
            mTxtPhone.setText(identifyEntity.mobile);
            mTxtOrg.setText(identifyEntity.orgName);
            mTxtBei.setText(identifyEntity.zibei);
        } else {
            setTypeTitle("普通认证");
            mIdView.setVisibility(View.GONE);
            mIdViewLine.setVisibility(View.GONE);
            mZiBeiView.setVisibility(View.GONE);
            mZiBeiViewLine.setVisibility(View.GONE);
            mOrgView.setVisibility(View.GONE);
            mOrgViewLine.setVisibility(View.GONE);
            mTxtName.setText(identifyEntity.name);
            mTxtPhone.setText(identifyEntity.mobile);
        }
        
    }
    
    /**
     * Builds a status suffix and appends it to typeTitle in the type row. For status -1 the screen
     * title is typeTitle and the type row is hidden, so the suffix is computed but not shown; for
     * 1 or 0 the title is the person's name and the row is visible. Example: status 1 with entity
     * status "2" gives typeTitle plus the rejected suffix, while entity status "5" falls to the
     * unverified suffix.
     */
    void setTypeTitle (String typeTitle) {
        // Stays empty when no branch matches, e.g. status -1 with entity status "2", or any status
        // other than -1, 0 and 1.
        String result = "";
        if(status==-1) {
            if ("1".equalsIgnoreCase(FixValues.fixStr(identifyEntity.status))) {
                result = "(已认证)";
            } else if ("0".equalsIgnoreCase(FixValues.fixStr(identifyEntity.status))) {
                result = "(认证中)";
            }
            setTitleText(typeTitle);
            mTypeView.setVisibility(View.GONE);
            mTypeViewLine.setVisibility(View.GONE);
        }else if(status==1) {
            if ("1".equalsIgnoreCase(FixValues.fixStr(identifyEntity.status))) {
                result = "(已认证)";
            } else if ("2".equalsIgnoreCase(FixValues.fixStr(identifyEntity.status))) {
                result = "(已拒绝)";
            } else if ("0".equalsIgnoreCase(FixValues.fixStr(identifyEntity.status))) {
                result = "(认证中)";
            } else {
                result = "(未认证)";
            }
            setTitleText(identifyEntity.name);
            mTypeView.setVisibility(View.VISIBLE);
            mTypeViewLine.setVisibility(View.VISIBLE);
        }else if(status==0) {
            // Status 0 forces the in-progress suffix whatever the entity's own status is.
            result = "(认证中)";
            setTitleText(identifyEntity.name);
            mTypeView.setVisibility(View.VISIBLE);
            mTypeViewLine.setVisibility(View.VISIBLE);
        }
        // The type row text is set on every call, even when the row was hidden above.
        mType.setText(typeTitle+result);
    }
    
    
}
