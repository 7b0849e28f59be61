/*
 * Shows a fixed layout with a SpacingTextView whose letter spacing is set to 15. There is no
 * presenter or model: both getters return null.
 */
package com.fendaria.component.ui.mine.tools;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.SpacingTextView;

@Route(path = "/mine/HouseholdPassWordActivity")
public class HouseholdPassWordActivity extends BaseActivity {

    @BindView(R.id.stv_code)
    SpacingTextView stvCode;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_household_password);
        ButterKnife.bind(this);
        setTitleRes(R.string.household_password);
        // Makes the content visible right away, since this screen loads no data.
        showContentView();
        stvCode.setLetterSpacing(15);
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
