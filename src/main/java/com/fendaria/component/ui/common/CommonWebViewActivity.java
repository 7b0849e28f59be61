/*
 * Shows a titled page whose body is HTML from a GoodsDetailEntity passed in by the router;
 * initData sets the layout, binds the web view, injects the extras, then sets the title and loads
 * the entity's HTML.
 */
package com.fendaria.component.ui.common;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.CommonWebView;
import com.fendaria.model.bean.GoodsDetailEntity;
import com.socks.library.KLog;

@Route(path = "/common/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseActivity {

    @Autowired(name = "content")
    String content;

    @Autowired(name = "title")
    String title;

    @Autowired(name = "entity")
    GoodsDetailEntity entity;


    @BindView(R.id.common_web_view)
    CommonWebView wvContent;


    @Override
    protected void initStatusView() {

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
    protected void initData() {
        // The layout must be set before ButterKnife.bind, which looks up common_web_view in it.
        setContentLayout(R.layout.acticity_common_web_view);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // content is only logged; the page body comes from entity.
        KLog.d(content);
        setTitleText(title);
        wvContent.loadHtml(entity.getManufacturercon());
    }
}
