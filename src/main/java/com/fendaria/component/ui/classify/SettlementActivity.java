/*
 * Settlement confirmation screen opened through its router path: onCreate inflates the layout,
 * binds its views and then injects router extras, while initData and the presenter and model class
 * hooks add nothing to it.
 */
package com.fendaria.component.ui.classify;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * @description 确认结算
 */
@Route(path = "/main/settlementActivity")
public class SettlementActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }
}
