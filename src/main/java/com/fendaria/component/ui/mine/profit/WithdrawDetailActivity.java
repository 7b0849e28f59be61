/*
 * Shows one withdrawal record as a three-step progress timeline plus a summary of amount, account,
 * times and order number. initData lays out and binds the views, then has ARouter fill record and
 * withdrawType from the Intent. showWithdrawDetail then picks icons, step texts and row visibility
 * by record.status, and finishLoadMore fills the summary rows. With no record it shows a status
 * view instead.
 */
package com.fendaria.component.ui.mine.profit;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.view.promote.PromoteEmptyView;
import com.fendaria.model.entity.PromoteRecords;
import com.fendaria.presenter.finance.EmptyPresenter;
import com.fendaria.utils.FixValues;

/**
 * 提现详情
 */
@Route(path = "/mine/WithdrawDetailActivity")
public class WithdrawDetailActivity extends BaseActivity<EmptyPresenter, PromoteEmptyView> implements
        PromoteEmptyView {
    /**
     * Filled by the generated injector from the record extra; it stays null when no serialization
     * service exists, and that sends the screen to the status view.
     */
    @Autowired(name = "record")
    PromoteRecords record;
    /**
     * From the type extra: 1 hides the back button, and 2 hides the done button on a status-0
     * record.
     */
    @Autowired(name = "type")
    int withdrawType;
    /**
     * The middle and bottom timeline icons; bottom_invisible always gets the same image as bottom.
     */
    @BindView(R.id.middle)
    ImageView middle;
    @BindView(R.id.bottom)
    ImageView bottom;
    @BindView(R.id.bottom_invisible)
    ImageView bottom_invisible;
    @BindView(R.id.withdraw_top_txt)
    TextView mTxtTop;
    @BindView(R.id.withdraw_middle_txt)
    TextView mTxtMiddle;
    @BindView(R.id.withdraw_bottom_txt)
    TextView mTxtBottom;
    @BindView(R.id.withdraw_done)
    TextView mTxtDone;

    @BindView(R.id.withdraw_detail_money)// 提现金额
            TextView mTxtMoney;
    @BindView(R.id.withdraw_detail_account)// 提现账号
            TextView mTxtAccount;
    @BindView(R.id.withdraw_detail_apply_time)// 申请时间
            TextView mTxtApplyTime;
    @BindView(R.id.withdraw_detail_arrive_time)// 到账时间
            TextView mTxtArriveTime;
    @BindView(R.id.withdraw_detail_service_money)// 服务费
            TextView mTxtServeMoney;
    @BindView(R.id.withdraw_detail_arrive_money)// 到账金额
            TextView mTxtArriveMoney;
    @BindView(R.id.withdraw_detail_no) TextView mTxtOrderNo;// 订单编号
    @BindView(R.id.withdraw_detail_apply_view) View mApplyView;
    @BindView(R.id.withdraw_detail_arrive_view) View mArriveView;
    /**
     * Hidden in every status branch, and mTxtServeMoney is never written.
     */
    @BindView(R.id.withdraw_detail_service_money_view)
    View mServiceView;// 服务费布局

    /**
     * Order matters: the layout must exist before ButterKnife binds views, and injection must run
     * before showWithdrawDetail reads record and withdrawType.
     */
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
        setTitleRes(R.string.withdraw_detail_title);
        ARouter.getInstance().inject(this);
        showWithdrawDetail();
    }

    @Override
    protected Class<EmptyPresenter> getPresenterClass() {
        return EmptyPresenter.class;
    }

    @Override
    protected Class<PromoteEmptyView> getModelClass() {
        return PromoteEmptyView.class;
    }

    /**
     * Closes the screen. Once a record is shown, the done button is visible only for status 0 when
     * withdrawType is not 2.
     */
    @OnClick(R.id.withdraw_done)
    void clickDone() {
        finish();
    }

    /**
     * Reads record and withdrawType, so it must run after injection. Every branch with a record
     * ends by filling the summary and showing the content.
     */
    void showWithdrawDetail() {
        if (record == null) {
            // With no record, passes code 3 to the base activity's status display and never shows
            // the content view.
            showStatus(3);
        } else {
            if (withdrawType == 1) {
                hideBackButton();
            } else {
                showBackButton();
            }
            // Status 0: the processing icon is current, both later icons are pending, and the
            // apply, arrive and service rows are hidden.
            if (record.status == 0) { //处理中
                Picasso.with(this).load(R.mipmap.icon_in_deal).into(middle);
                Picasso.with(this).load(R.mipmap.icon_undone).into(bottom);
                Picasso.with(this).load(R.mipmap.icon_undone).into(bottom_invisible);

                String txtTopTips = getString(R.string.withdraw_start_tips);
                // Times are cut to their first 16 characters, so a 19-character value loses its
                // last three. Shorter, empty or null values are passed whole.
                if (!TextUtils.isEmpty(record.createAt) && record.createAt.length() >= 16) {
                    mTxtTop.setText(Html.fromHtml(String.format(txtTopTips, "发起提现", record.createAt.substring(0,
                            16))));
                } else {
                    mTxtTop.setText(Html.fromHtml(String.format(txtTopTips, "发起提现", record.createAt)));
                }

                String txtMidTips = getString(R.string.withdraw_tips);
                if (!TextUtils.isEmpty(record.expectedAt) && record.expectedAt.length() >= 16) {
                    mTxtMiddle.setText(Html.fromHtml(String.format(txtMidTips, "处理中", "预计" + record.expectedAt
                            .substring(0, 16) + "前到账")));
                } else {
                    // A null expectedAt is concatenated here, so the message contains the text
                    // null.
                    mTxtMiddle.setText(Html.fromHtml(String.format(txtMidTips, "处理中", "预计" + record.expectedAt +
                            "前到账")));
                }

                mTxtBottom.setText("到账成功");
                // Only this branch lets withdrawType decide the done button; the other statuses
                // always hide it.
                if (withdrawType == 2) {
                    mTxtDone.setVisibility(View.GONE);
                } else {
                    mTxtDone.setVisibility(View.VISIBLE);
                }
                mApplyView.setVisibility(View.GONE);
                mArriveView.setVisibility(View.GONE);
                mServiceView.setVisibility(View.GONE);
            } else if (record.status == 1) { //成功
                Picasso.with(this).load(R.mipmap.icon_in_deal_small).into(middle);
                Picasso.with(this).load(R.mipmap.icon_done_big).into(bottom);
                Picasso.with(this).load(R.mipmap.icon_done_big).into(bottom_invisible);

                String txtTopTips = getString(R.string.withdraw_start_tips);
                if (!TextUtils.isEmpty(record.createAt) && record.createAt.length() >= 16) {
                    mTxtTop.setText(Html.fromHtml(String.format(txtTopTips, "发起提现", record.createAt.substring(0,
                            16))));
                } else {
                    mTxtTop.setText(Html.fromHtml(String.format(txtTopTips, "发起提现", record.createAt)));
                }

                String txtBottomTips = getString(R.string.withdraw_tips);
                // Same 16-character cut as createAt, applied to completeAt for the final step.
                if (!TextUtils.isEmpty(record.completeAt) && record.completeAt.length() >= 16) {
                    mTxtBottom.setText(Html.fromHtml(String.format(txtBottomTips, "到账成功",
                            record.completeAt.substring(0, 16))));
                } else {
                    mTxtBottom.setText(Html.fromHtml(String.format(txtBottomTips, "到账成功", record.completeAt)));
                }

                mTxtMiddle.setText("处理中");
                mTxtDone.setVisibility(View.GONE);
                mApplyView.setVisibility(View.VISIBLE);
                mArriveView.setVisibility(View.VISIBLE);
                mServiceView.setVisibility(View.GONE);
            } else { //失败
                Picasso.with(this).load(R.mipmap.icon_in_deal_small).into(middle);
                Picasso.with(this).load(R.mipmap.icon_done_big).into(bottom);
                Picasso.with(this).load(R.mipmap.icon_done_big).into(bottom_invisible);

                String txtTopTips = getString(R.string.withdraw_start_tips);
                if (!TextUtils.isEmpty(record.createAt) && record.createAt.length() >= 16) {
                    mTxtTop.setText(Html.fromHtml(String.format(txtTopTips, "发起提现", record.createAt.substring(0,
                            16))));
                } else {
                    mTxtTop.setText(Html.fromHtml(String.format(txtTopTips, "发起提现", record.createAt)));
                }

                String txtBottomTips = getString(R.string.withdraw_tips);
                if (!TextUtils.isEmpty(record.completeAt) && record.completeAt.length() >= 16) {
                    mTxtBottom.setText(Html.fromHtml(String.format(txtBottomTips, "已拒绝",
                            record.completeAt.substring(0, 16))));
                } else {
                    mTxtBottom.setText(Html.fromHtml(String.format(txtBottomTips, "已拒绝", record.completeAt)));
                }

                mTxtMiddle.setText("处理中");
                mTxtDone.setVisibility(View.GONE);
                mApplyView.setVisibility(View.VISIBLE);
                mArriveView.setVisibility(View.VISIBLE);
                mServiceView.setVisibility(View.GONE);
            }

            // Fills the summary rows even when mApplyView and mArriveView are hidden, as they are
            // for status 0.
            finishLoadMore();
            showContentView();
        }
    }

    /**
     * Only called from showWithdrawDetail after the null check, so record is non-null here.
     */
    private void finishLoadMore() {
        // The amount is formatted by FixValues.formatDouble2 and shown both as the withdrawal
        // amount and as the arrived amount.
        mTxtMoney.setText("¥" + FixValues.formatDouble2(record.amount));
        // The literal comes first, so a null from fixStr just compares false. Any type other than
        // 2 gets the second account label.
        if ("2".equalsIgnoreCase(FixValues.fixStr(record.type))) {
            mTxtAccount.setText("银行卡(尾号" + record.account + ")");
        } else {
            mTxtAccount.setText("支付宝(" + record.account + ")");
        }
        // Apply and arrive times use the same 16-character cut as the timeline texts.
        if (!TextUtils.isEmpty(record.createAt) && record.createAt.length() >= 16) {
            mTxtApplyTime.setText(record.createAt.substring(0, 16));
        } else {
            mTxtApplyTime.setText(record.createAt);
        }

        if (!TextUtils.isEmpty(record.completeAt) && record.completeAt.length() >= 16) {
            mTxtArriveTime.setText(record.completeAt.substring(0, 16));
        } else {
            mTxtArriveTime.setText(record.completeAt);
        }

        mTxtArriveMoney.setText("¥" + FixValues.formatDouble2(record.amount));
        // orderNo is set as is, with no length check.
        mTxtOrderNo.setText(record.orderNo);
    }
}
