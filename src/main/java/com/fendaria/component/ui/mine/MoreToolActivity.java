/*
 * Shows a screen with a fixed layout and title and no presenter or model, so both class hooks
 * return null. The layout is set before ButterKnife binds to it.
 */
package com.fendaria.component.ui.mine;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

@Route(path = "/mine/MoreToolActivity")
public class MoreToolActivity extends BaseActivity {

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_more_tool);
        setTitleRes(R.string.more_tool_title);
        ButterKnife.bind(this);
    }
}
