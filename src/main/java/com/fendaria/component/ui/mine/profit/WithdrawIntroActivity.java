/*
 * Shows a static screen of withdrawal notes. initData sets the layout and title and goes straight
 * to the content view, and the presenter and model classes are both returned as null.
 */
package com.fendaria.component.ui.mine.profit;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * 提现须知
 */
@Route(path = "/mine/WithdrawIntroActivity")
public class WithdrawIntroActivity extends BaseActivity {

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_withdraw_intro);
        ButterKnife.bind(this);
        setTitleRes(R.string.withdraw_intro);
        showContentView();
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
