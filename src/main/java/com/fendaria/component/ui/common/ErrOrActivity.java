package com.fendaria.component.ui.common;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * The page RouteDegradeService opens when a path has no screen: it says the page is missing and
 * the back button returns to where the user was.
 */
@Route(path = "/common/ErrOrActivity")
public class ErrOrActivity extends BaseActivity {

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
        setContentLayout(R.layout.activity_err_or);
        setTitleText("页面不存在");
        TextView tips = (TextView) findViewById(R.id.err_or_tips);
        tips.setText("您访问的页面不存在或暂未开放");
    }
}
