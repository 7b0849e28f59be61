/*
 * Shows the user's income summary and links to the member, full-income and income-detail screens.
 * initData binds the views and calls onRetry, which asks the presenter for the balance; the
 * presenter then calls showProfit. The intro item asks the presenter for content, which comes back
 * through showWebPage or, on failure, showRetryHint.
 */
package com.fendaria.component.ui.mine.profit;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter.finance.ProfitPresenter;
import com.fendaria.view.promote.ProfitView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.model.entity.ProfitEntity;
import com.fendaria.utils.FixValues;

/**
 * 收益详情
 */
@Route(path = "/mine/ProfitActivity")
public class ProfitActivity extends BaseActivity<ProfitPresenter, ProfitView> implements ProfitView {

    @BindView(R.id.promotion_money)
    TextView mTxtAllMoney;
    @BindView(R.id.promotion_money1)
    TextView mTxtGouw;
    @BindView(R.id.promotion_total_money)
    TextView mTxtLeijiMoney;
    @BindView(R.id.promotion_total_money1)
    TextView mTxtLeijiMoney1;
    @BindView(R.id.promotion_tx_count)
    TextView mTxtCount;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_profit);
        ButterKnife.bind(this);
        setTitleRes(R.string.profit_title);
        // ARouter fills in any route parameters passed to this activity before the first request.
        ARouter.getInstance().inject(this);

        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getNewBalance();
    }

    @Override
    protected Class getPresenterClass() {
        return ProfitPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ProfitView.class;
    }

    @OnClick({R.id.promotion_member,
            R.id.promotion_all,
            R.id.promotion_intro,
            R.id.promotion_top_more})
    void clickItem(View v) {
        // Taps are dispatched by view id. Three items open screens by route path, and the intro
        // item starts an asynchronous load instead of navigating.
        switch (v.getId()) {
            case R.id.promotion_member:
                ARouter.getInstance().build("/mine/MyMemberActivity").navigation();
                break;
            case R.id.promotion_all:
                ARouter.getInstance().build("/mine/ProfitEntireActivity").navigation();
                break;
            case R.id.promotion_top_more:
                ARouter.getInstance().build("/mine/IncomeDetailActivity").navigation();
                break;
            case R.id.promotion_intro:
                presenter.loadIntroData();
                break;
        }
    }

    @Override
    public void showProfit(ProfitEntity profitEntity) {
        // Every amount goes through FixValues.formatDouble2. Income and total income carry a ¥
        // prefix, total currency is labeled "购物券", and current currency has no prefix.
        mTxtAllMoney.setText(String.format("¥%s", FixValues.formatDouble2(profitEntity.income)));
        mTxtGouw.setText(String.format("%s", FixValues.formatDouble2(profitEntity.currency)));
        mTxtLeijiMoney.setText(String.format("¥%s", FixValues.formatDouble2(profitEntity.total_income)));
        mTxtLeijiMoney1.setText(String.format("购物券%s", FixValues.formatDouble2(profitEntity.total_currency)));
        // The promotion count is formatted by FixValues.fixStr2 rather than as a money amount.
        mTxtCount.setText(FixValues.fixStr2(profitEntity.total_promote));
    }

    @Override
    public void showWebPage(String title, String content) {
        // Opens the shared web page screen, passing title and content as string extras.
        ARouter.getInstance().build("/common/CommonWebBActivity")
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }

    @Override
    public void showRetryHint() {
        showToast("请稍后重试");
    }
}
