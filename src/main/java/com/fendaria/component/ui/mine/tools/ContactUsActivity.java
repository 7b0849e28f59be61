/*
 * Static contact screen: it sets the layout and title, then calls the base showStatus with 6
 * instead of showContentView.
 */
package com.fendaria.component.ui.mine.tools;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

@Route(path = "/mine/ContactUsActivity")
public class ContactUsActivity extends BaseActivity {
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        setTitleText("联系我们");
        showStatus(6);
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
