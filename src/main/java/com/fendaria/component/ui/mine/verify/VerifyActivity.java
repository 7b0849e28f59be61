package com.fendaria.component.ui.mine.verify;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * 实名认证, opened from the message centre and from pushes about a verification. Its callers pass
 * nothing and no records are loaded for it, so it shows the page with its notice.
 */
@Route(path = "/mine/VerifyActivity")
public class VerifyActivity extends BaseActivity {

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
        setContentLayout(R.layout.activity_verify);
        setTitleText("实名认证");
    }
}
