/*
 * Shows a static contact-property screen: initData sets the layout, binds views, sets the title
 * from a string resource and shows the content view. It uses no presenter or model, so both class
 * getters return null.
 */
package com.fendaria.component.ui.mine.tools;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 *  联系物业
 */
@Route(path = "/mine/propertyActivity")
public class PropertyActivity extends BaseActivity {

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
    setContentLayout(R.layout.activity_property);
    ButterKnife.bind(this);

    setTitleRes(R.string.contact_property);
    showContentView();
  }
}
